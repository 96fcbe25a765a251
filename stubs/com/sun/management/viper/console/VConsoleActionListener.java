/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: who hears a tool's console events.
 */
package com.sun.management.viper.console;

import java.util.EventListener;

public interface VConsoleActionListener extends EventListener {

    void consoleAction(VConsoleEvent e);
}
