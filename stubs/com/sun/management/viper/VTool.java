/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: a tool that the console loads, written from the calls of this project.
 */
package com.sun.management.viper;

import com.sun.management.viper.console.VConsoleActionListener;
import com.sun.management.viper.console.VConsoleProperties;
import com.sun.management.viper.console.VScopeNode;

import javax.swing.JPanel;

/**
 * A tool of the console: a Swing component, called by the console in the order
 * setProperties, setToolContext, init, addConsoleActionListener, getScopeNode, start.
 */
public abstract class VTool extends JPanel {

    public abstract void setProperties(VConsoleProperties props);

    public abstract void setToolContext(ToolContext context);

    public abstract void init(ToolInfrastructure inf) throws CriticalStopException;

    public abstract void addConsoleActionListener(VConsoleActionListener l);

    public abstract VScopeNode getScopeNode();

    public abstract void start();
}
