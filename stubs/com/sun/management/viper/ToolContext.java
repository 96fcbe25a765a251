/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the parameters of a tool's toolbox entry.
 */
package com.sun.management.viper;

import java.util.Map;

public class ToolContext {

    private final Map<String, String> parameters;

    /** The toolbox entry's parameters, such as Name, Command, Type, Category and Parameters. */
    public ToolContext(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }
}
