/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the console's strings and look.
 */
package com.sun.management.viper.util;

import java.awt.Color;
import java.awt.Font;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.UIManager;

public class ResourceManager {

    /** The console's look, set by seed. */
    public static Font menuFont;
    public static Color menuColor;
    public static Font bodyFont;
    public static Color bodyColor;

    private static final ResourceBundle common = new ConsoleResources();

    /** Sets the console's look; this stand-in has one look, whatever the flag. */
    public static void seed(boolean standalone) {
        menuFont = UIManager.getFont("Menu.font");
        menuColor = UIManager.getColor("Menu.foreground");
        bodyFont = UIManager.getFont("TextArea.font");
        bodyColor = UIManager.getColor("TextArea.foreground");
    }

    public static ResourceBundle getBundle(String name, Class owner) {
        return ResourceBundle.getBundle(name, Locale.getDefault(), owner.getClassLoader());
    }

    /** The bundle's string for key, or the key itself when the bundle is null or lacks it. */
    public static String getString(String key, ResourceBundle bundle) {
        if (bundle == null) return key;
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /** One of the console's common strings. */
    public static String getString(String key) {
        return getString(key, common);
    }

    public static String getFormattedString(String key, Object[] args, ResourceBundle bundle) {
        return MessageFormat.format(getString(key, bundle), args);
    }
}
