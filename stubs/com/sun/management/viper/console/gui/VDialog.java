/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the console's dialog window.
 */
package com.sun.management.viper.console.gui;

import java.awt.Frame;

import javax.swing.JDialog;

public class VDialog extends JDialog {

    public VDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }
}
