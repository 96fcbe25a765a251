/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the console's properties, shared with its tools (vconsole.working, ...).
 */
package com.sun.management.viper.console;

import java.util.Properties;

public class VConsoleProperties extends Properties {

    /** A property that may be any object, such as the console's frame. */
    public Object getPropertyObject(String key) {
        return get(key);
    }
}
