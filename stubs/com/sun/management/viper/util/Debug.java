/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the console's trace log, here standard error.
 */
package com.sun.management.viper.util;

public class Debug {

    public static final int ERROR = 1;

    public static void trace(String source, int level, String message, Throwable cause) {
        System.err.println(source + ": " + message + (cause != null ? " (" + cause + ")" : ""));
    }
}
