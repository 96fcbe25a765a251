/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the console's common strings, as its tools ask for them.
 */
package com.sun.management.viper.util;

import java.util.ListResourceBundle;

public class ConsoleResources extends ListResourceBundle {

    static final Object[][] contents = {
        {"OK_BUTTON", "OK"},
        {"OK_BUTTON_mnemonic", "O"},
        {"OK_BUTTON_accessible_name", "OK"},
        {"OK_BUTTON_accessible_desc", "Close this dialog and go on"},
        {"CANCEL_BUTTON", "Cancel"},
        {"CANCEL_BUTTON__mnemonic", "C"},
        {"CANCEL_BUTTON_accessible_name", "Cancel"},
        {"CANCEL_BUTTON_accessible_desc", "Close this dialog without going on"},
    };

    public Object[][] getContents() {
        return contents;
    }
}
