/*
 * Stand-in for the Solaris Management Console, which no registry serves: it loads one tool
 * from a toolbox entry, as the console does, and prints what the tool reports.
 *
 *   java -cp target/classes com.sun.management.viper.console.VConsole TOOL_CLASS Key=Value...
 */
package com.sun.management.viper.console;

import com.sun.management.viper.ToolContext;
import com.sun.management.viper.ToolInfrastructure;
import com.sun.management.viper.VTool;
import com.sun.management.viper.services.Launch;
import com.sun.management.viper.services.ServiceList;
import com.sun.management.viper.util.ResourceManager;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class VConsole {

    public static void main(String[] args) throws Exception {
        VConsoleProperties properties = new VConsoleProperties();
        VTool tool = load(args, properties);
        tool.addConsoleActionListener(VConsole::print);

        VScopeNode node = tool.getScopeNode();
        ImageIcon icon = (ImageIcon) node.getSmallIcon();
        System.out.println("Tool: " + node.getText() + " - " + node.getDescription()
                + " [icon " + (icon != null ? icon.getDescription() : "none") + "]");

        tool.start();
        while ("true".equals(properties.getProperty("vconsole.working"))) Thread.sleep(100);
        System.exit(0);
    }

    /**
     * Loads the tool class args[0] with the toolbox entry's Key=Value parameters in the rest
     * of args, and readies it as the console does up to its listeners.
     */
    public static VTool load(String[] args, VConsoleProperties properties) throws Exception {
        VTool tool = (VTool) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        Map<String, String> parameters = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        if (System.getProperty("viper.legacydisplay") == null && System.getenv("DISPLAY") != null) {
            System.setProperty("viper.legacydisplay", System.getenv("DISPLAY"));
        }
        ResourceManager.seed(true);

        tool.setProperties(properties);
        tool.setToolContext(new ToolContext(parameters));
        tool.init(new ToolInfrastructure(Map.of(ServiceList.LAUNCH, new Launch()),
                InetAddress.getLocalHost().getHostName()));
        return tool;
    }

    private static void print(VConsoleEvent e) {
        Object value = e.getValue();
        if (value instanceof VScopeNode) {
            System.out.println("Scope: " + ((VScopeNode) value).getText());
        } else if (value instanceof VLogEvent) {
            VLogEvent log = (VLogEvent) value;
            System.out.println("Log: " + log.getTitle() + ": " + log.getSummary());
        } else {
            System.out.println("Status: " + value);
        }
    }
}
