/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: a tool's node in the console's scope tree.
 */
package com.sun.management.viper.console;

import com.sun.management.viper.VTool;

import javax.swing.Icon;

public class VScopeNode {

    private VTool tool;
    private String text;
    private String description;
    private Icon smallIcon;
    private Icon largeIcon;

    public void setTool(VTool tool) {
        this.tool = tool;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Icon getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(Icon smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setLargeIcon(Icon largeIcon) {
        this.largeIcon = largeIcon;
    }
}
