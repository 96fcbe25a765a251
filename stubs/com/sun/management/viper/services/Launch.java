/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the console server's Launch service, here running the command on this
 * machine.
 */
package com.sun.management.viper.services;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Launch {

    /**
     * Starts the command with its parameters, its envs added to the environment and its
     * output to the console's own, and returns without waiting for it to end.
     *
     * @throws AuthorizationException when the command file exists but may not be executed
     * @throws IOException when the command cannot be started
     */
    public void launch(LaunchInfo info) throws AuthorizationException, IOException {
        File file = new File(info.getCommand());
        if (file.isFile() && !file.canExecute()) {
            throw new AuthorizationException("Not authorized to execute " + info.getCommand());
        }

        List<String> command = new ArrayList<>();
        command.add(info.getCommand());
        if (info.getParams() != null) command.addAll(Arrays.asList(info.getParams()));

        ProcessBuilder builder = new ProcessBuilder(command).inheritIO();
        if (info.getEnvs() != null) {
            Map<String, String> env = builder.environment();
            for (String entry : info.getEnvs()) {
                int eq = entry.indexOf('=');
                env.put(entry.substring(0, eq), entry.substring(eq + 1));
            }
        }
        builder.start();
    }
}
