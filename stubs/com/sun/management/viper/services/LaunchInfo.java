/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: what the Launch service is to run.
 */
package com.sun.management.viper.services;

public class LaunchInfo {

    private final String command;
    private final String[] params;
    private final String[] envs;

    /** The type (CLI, XAPP or HTML) names what the command is; the command runs the same for each. */
    public LaunchInfo(String command, String type, String[] params, String[] envs) {
        this.command = command;
        this.params = params;
        this.envs = envs;
    }

    public String getCommand() {
        return command;
    }

    /** The command's parameters, or null. */
    public String[] getParams() {
        return params;
    }

    /** Environment entries, NAME=value, or null. */
    public String[] getEnvs() {
        return envs;
    }
}
