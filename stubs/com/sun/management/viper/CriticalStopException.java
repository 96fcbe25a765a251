/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: thrown by a tool that cannot go on.
 */
package com.sun.management.viper;

public class CriticalStopException extends Exception {

    public CriticalStopException(String message) {
        super(message);
    }
}
