/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the console's display model, which tools only receive.
 */
package com.sun.management.viper.console.gui;

public interface VDisplayModel {
}
