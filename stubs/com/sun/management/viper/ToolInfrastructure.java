/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: what the console hands a tool, its services and the signed-in identity.
 */
package com.sun.management.viper;

import java.util.Map;

public class ToolInfrastructure {

    private final Map<String, Object> services;
    private final Identity identity;

    public ToolInfrastructure(Map<String, Object> services, String authenHost) {
        this.services = services;
        this.identity = new Identity(authenHost);
    }

    public Object getServiceByName(String name) {
        Object service = services.get(name);
        if (service == null) throw new IllegalArgumentException("No such service: " + name);
        return service;
    }

    public Identity getIdentity() {
        return identity;
    }

    /** The user's sign-in: the server the user is signed in to. */
    public static class Identity {
        private final String authenHost;

        Identity(String authenHost) {
            this.authenHost = authenHost;
        }

        public String getAuthenHost() {
            return authenHost;
        }
    }
}
