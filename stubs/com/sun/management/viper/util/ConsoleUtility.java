/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the console's helpers for tools.
 */
package com.sun.management.viper.util;

import java.awt.MediaTracker;
import java.net.URL;

import javax.swing.ImageIcon;

public class ConsoleUtility {

    /** The image at path among owner's resources, or null when there is none. */
    public static ImageIcon loadImageIcon(String path, Class owner) {
        URL url = owner.getResource(path);
        if (url == null) return null;
        ImageIcon icon = new ImageIcon(url);
        return icon.getImageLoadStatus() == MediaTracker.COMPLETE ? icon : null;
    }
}
