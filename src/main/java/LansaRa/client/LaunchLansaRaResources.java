/*
 * Supplies the tool's English strings as key and value pairs for ResourceManager lookups.
 * LaunchLansaRa and XHostDialog fetch entries by key, and some values are MessageFormat patterns
 * whose numbered slots those classes fill.
 */
package LansaRa.client;

import java.util.ListResourceBundle;

/**
 * This class define the resources bundle for the LansaRa java class.
 */

public class LaunchLansaRaResources extends ListResourceBundle {

    /**
     * Each row is a key and its value. In AttemptingLaunch and DetailedDescription, LaunchLansaRa
     * passes the command string as {0} and the authenticated host as {1}; in XHostDescription, {0}
     * is the tool name and {1} the server.
     */
    static final Object[] [] contents =
            {
        {"locale_file_version", "1.0"},

        /**
         * LansaRa bean localizable resources
         */
        {"LARGEICON", "images/icon_32.gif"},
        {"SMALLICON", "images/icon_18.gif"},
        {"BEANNAME", "Legacy Application"},
        {"DESCRIPTION", "This tool is used to launch older legacy applications which were not developed to run in the Solaris Management Console. It is used to launch X Window applications and command line programs."},
        {"VERSION", "1.0"},
        {"VENDOR", "Solaris Management Console"},

        // ----- assorted error messages ------------------------------------
        {"launchUnable", "Legacy Application Error - {0}"}, // {0} = error message
        {"launcherror", "Launch Error"},
        {"authorizationerror", "Authorization Error"},

        // --------XHostDialog resources -----------------------------------
        {"XHostHelp", "<HTML><HEAD></HEAD><BODY><h2>Remote X Display</h2>To successfully launch this tool you will need to ensure an X server is running on this client and access is granted to the remote server to display X applications.</BODY></HTML>"},
        {"Legacy Application Launcher", "Legacy Application Launcher"},
        {"XHostDescription", "In order to run {0} you may have to allow X connections to be made to this host. " +
            "From a terminal window you need to type:\n\n" +
            "xhost {1}\n\n" +
            "(or some secure method)\n\n" +
            "Note: As this tool uses X protocols, you are required to have a X server running on this client."},
        {"Do not show this dialog again.", "Do not show this dialog again"},

        // --------LaunchLansaRa resources -----------------------------------
        {"AttemptingLaunch", "Attempting to launch legacy application {0}..."}, // {0} = APP NAME
        {"DetailedDescription", "This tool will launch the legacy application, {0} from server {1}."}, // {0} = APP NAME, {1} = server
        /**
         * Mark the end of the file
         */
        {"_end_", "_end_"}
            };

    /**
     * Method from superclass that we are overriding
     */
    public Object[] [] getContents() {
        // The shared static array itself is returned rather than a copy.
        return contents;
    }


}
