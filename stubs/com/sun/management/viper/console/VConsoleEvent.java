/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: an event a tool sends to the console, such as vconsole.updatestatus
 * (a String), vconsole.updatescope (a VScopeNode) or vconsole.logevent (a VLogEvent).
 */
package com.sun.management.viper.console;

import java.util.EventObject;

public class VConsoleEvent extends EventObject {

    private final String type;
    private final Object value;

    public VConsoleEvent(Object source, String type, Object value) {
        super(source);
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
