/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the server refused the user.
 */
package com.sun.management.viper.services;

public class AuthorizationException extends Exception {

    public AuthorizationException(String message) {
        super(message);
    }
}
