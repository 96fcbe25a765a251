/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the names of the console's services.
 */
package com.sun.management.viper.services;

public class ServiceList {

    public static final String LAUNCH = "Launch";
}
