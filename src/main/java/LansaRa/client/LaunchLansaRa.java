/*
 * Launches an external X Window or command-line program on the managing server and presents it as
 * a console tool. The host calls setToolContext first, which reads the launch parameters, builds a
 * DISPLAY variable and creates rootNode; init then looks up the launch service and loads
 * resources, and it needs rootNode to exist already. start publishes the scope node, may show the
 * X access dialog, and unless that is cancelled calls launchApplication, which runs the launch on
 * a new thread. Status, scope and log updates all reach the console through notifyListeners.
 */
package LansaRa.client;

import com.sun.management.viper.CriticalStopException;
import com.sun.management.viper.ToolContext;
import com.sun.management.viper.ToolInfrastructure;
import com.sun.management.viper.VTool;
import com.sun.management.viper.console.VConsoleActionListener;
import com.sun.management.viper.console.VConsoleEvent;
import com.sun.management.viper.console.VConsoleProperties;
import com.sun.management.viper.console.VLogEvent;
import com.sun.management.viper.console.VScopeNode;
import com.sun.management.viper.console.gui.VDisplayModel;
import com.sun.management.viper.services.AuthorizationException;
import com.sun.management.viper.services.Launch;
import com.sun.management.viper.services.LaunchInfo;
import com.sun.management.viper.services.ServiceList;
import com.sun.management.viper.util.ConsoleUtility;
import com.sun.management.viper.util.Debug;
import com.sun.management.viper.util.ResourceManager;

import java.awt.Component;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Tool that launches a legacy X Window or command line application.
 *
 */
public class LaunchLansaRa extends VTool {

    protected VConsoleProperties properties = null;
    /**
     * Registered console listeners, created lazily on the first add and walked in insertion order
     * by notifyListeners.
     */
    protected Vector listeners = null;
    protected VDisplayModel displayModel = null;
    protected ToolInfrastructure inf = null;
    protected ToolContext myContext = null;
    protected Launch appService = null;

    protected VScopeNode rootNode = null;
    protected VScopeNode toolNode = null;
    protected LaunchInfo appInfo = null;

    protected String appName = null;
    protected String appCommand = null;
    protected String appType = null;
    protected String appCategory = null;
    protected String[] appParams = null;
    /**
     * Holds a single DISPLAY entry, set only when setToolContext resolves a host address;
     * otherwise it stays null when passed to LaunchInfo.
     */
    protected String[] appEnvs = null; // this is for X Windows...

    /**
     * Static, so one tick of the dialog's "do not show again" box stops the dialog for every
     * instance of this tool in the same JVM.
     */
    protected static boolean showInfoD = true;
    protected XHostDialog infoD = null;

    protected String displayHost = null;

    // Parent component...
    protected Component parentComp = null;

    // Constants
    private static ResourceBundle resource = null;
    /**
     * Command basenames that setToolContext compares against the text after the last slash of the
     * command to pick a matching icon pair.
     */
    private static final String PERFMETER1 = "perfmeter";
    private static final String PERFMETER2 = "sdtperfmeter";
    private static final String PROCESS_MANAGER = "sdtprocess";
    private static final String DIRECTORY_SERVICES = "dsadmintool";
    private static final String PRODUCT_REGISTRY = "prodreg";
    private static final String SOFTWARE_MANAGER = "swmtool";
    private static final String WORKSTATION_INFO1 = "wsinfo";
    private static final String WORKSTATION_INFO2 = "sdtwsinfo";
    private static final String BACKUP_TOOL = "networker";

    private static final String TERMINAL = "dtterm";

    private static final String ANSWERBOOK = "ANSWERBOOK";
    private static final String LEGACY_RESOURCE =
            "LansaRa.client.LaunchLansaRaResources";
    /**
     * Both formats are built in init; launchAttempt takes the command as {0}, description takes
     * the command and the authenticated host.
     */
    protected MessageFormat launchAttempt = null;
    protected MessageFormat description = null;

    /**
     * A null listener is ignored, and adding the same listener twice makes it receive each event
     * twice.
     */
    public void addConsoleActionListener(VConsoleActionListener l) {
        if (listeners == null) listeners = new Vector();
        if (l != null) listeners.addElement(l);
    }

    public VScopeNode getScopeNode() {
        return rootNode;
    }

    public void init(ToolInfrastructure inf)
            throws CriticalStopException {
        this.inf = inf;

        try {
            // Without the launch service the tool cannot work, so any lookup failure becomes a
            // CriticalStopException carrying the cause's text.
            appService = (Launch) inf.getServiceByName(
                    ServiceList.LAUNCH);
        } catch (Exception e) {
            throw new CriticalStopException(e.toString());
        }

        // Load dialog...
        try {
            // The bundle is static and shared by all instances; the dialog is built here and
            // receives whatever properties setProperties stored before this call.
            resource = ResourceManager.getBundle(LEGACY_RESOURCE, getClass());
            infoD = new XHostDialog(resource);
            infoD.setProperties(properties);

            launchAttempt = new MessageFormat(ResourceManager.getString(
                    "AttemptingLaunch", resource));
            description = new MessageFormat(ResourceManager.getString(
                    "DetailedDescription", resource));

            // Needs rootNode from setToolContext; a missing node is not caught by the handler
            // below, which covers only missing resources.
            rootNode.setDescription(description.format(new Object[]
            {appCommand,
             inf.getIdentity().getAuthenHost()}));

        } catch (MissingResourceException e) {
            // A missing resource is only traced, so init still returns normally with some formats
            // left unset.
            Debug.trace("Legacy Launch Tool", Debug.ERROR,
                    "Can't load resources.", e);
        }

    }

    /**
     * This method launches the command in a background thread.
     */
    protected void launchApplication() {
        // The working flag is raised before the thread starts and lowered at the end of run, after
        // a successful launch or after either caught failure.
        properties.setProperty("vconsole.working", "true");
        notifyListeners(new VConsoleEvent(this, "vconsole.updatestatus",
                launchAttempt.format(new Object[]
                { appCommand})));

        // Now create a thread that will do all this for us..
        Thread background = new Thread(
                new Runnable() {
                    public void run() {
                        try {
                            // Built on the background thread from the field values current at that
                            // moment, replacing any earlier appInfo.
                            appInfo = new LaunchInfo(appCommand,
                                    appType,
                                    appParams, appEnvs);
                            appService.launch(appInfo);
                        } catch (AuthorizationException ae) {
                            // Authorization failures are handled separately so that they get their
                            // own title; the message text uses the same launchUnable pattern as
                            // other failures.
                            String msg = ResourceManager.getFormattedString(
                                    "launchUnable",
                                    new Object[]
                                    {ae.getLocalizedMessage()},
                                    resource);
                            String title = ResourceManager.getString(
                                    "authorizationerror", resource);
                            // Logged at level 30 against rootNode, with the same text as both the
                            // short and the detailed message, before the error dialog appears.
                            notifyLog(new VLogEvent(LaunchLansaRa.this,
                                    30, new Date(), title,
                                    msg, msg, ae, rootNode));

                            JOptionPane.showMessageDialog(LaunchLansaRa.this, msg,
                                    title, JOptionPane.ERROR_MESSAGE);
                        } catch (Exception e) {
                            // Any other failure follows the same log-then-dialog path under the
                            // launch error title.
                            String msg = ResourceManager.getFormattedString(
                                    "launchUnable",
                                    new Object[]
                                    {e.getLocalizedMessage()},
                                    resource);
                            String title = ResourceManager.getString(
                                    "launcherror", resource);
                            notifyLog(new VLogEvent(LaunchLansaRa.this,
                                    30, new Date(), title,
                                    msg, msg, e, rootNode));

                            JOptionPane.showMessageDialog(LaunchLansaRa.this,
                                    msg, title, JOptionPane.ERROR_MESSAGE);
                        }

                        // Clear the working state
                        properties.setProperty("vconsole.working", "false");
                    }
                });
        background.start();
    }

    /**
     * This will send the VConsoleEvent to any listeners.
     */
    protected void notifyListeners(VConsoleEvent e) {
        // Null events and an empty listener set are skipped; a listener that throws is ignored, so
        // the listeners after it are still notified.
        if (listeners == null || e == null) return;

        for (int i = 0; i < listeners.size(); i++) {
            try {
                ((VConsoleActionListener) listeners.elementAt(i)).consoleAction(e);
            } catch (Throwable t) {
            }
        }
    }

    /**
     * This will notify the listeners of a log event.
     */
    protected void notifyLog(VLogEvent logEvent) {
        notifyListeners(new VConsoleEvent(this,
                "vconsole.logevent",
                logEvent));
    }


    public void setProperties(VConsoleProperties props) {
        properties = props;

        if (properties != null) {
            try {
                // Any failure here, such as a missing dialogtype property, is swallowed, and
                // displayModel or parentComp keep whatever they held before.
                displayModel = (VDisplayModel) properties.getPropertyObject(
                        "vconsole.displaymodel");

                if ((properties.getProperty("vconsole.dialogtype")).
                        equals("vconsole.frame")) {
                    parentComp = (Component) properties.getPropertyObject("vconsole.frame");
                }
            } catch (Exception e) {
            }
        }
    }

    public void setToolContext(ToolContext context) {
        myContext = context;

        // First lets look to see if we are running locally or remotely.
        // If we are running remotely then make sure we change any
        // environment variables as will be required by this client.
        String sysHost = null, sysNum = null, host = null, hostAddr = null;

        try {
            // The display setting comes from this system property; a Throwable while reading it,
            // such as a security refusal, leaves sysHost null and skips the DISPLAY rewrite.
            sysHost = System.getProperty("viper.legacydisplay");
        } catch (Throwable t) {
        }

        if (sysHost != null) {
            // For "myhost:0", index is 6, host becomes "myhost" and sysNum "0"; for ":0.0", index
            // is 0, so host stays null and sysNum is "0.0"; with no colon, index is -1 and sysNum
            // is the whole string.
            int index = sysHost.indexOf(":");
            if (index > 0) host = sysHost.substring(0, index);

            sysNum = sysHost.substring(index + 1, sysHost.length());

            // now get IP address from "host"
            try {
                if (host != null && host.trim().length() > 0) {
                    hostAddr = InetAddress.getByName(host).getHostAddress();
                } else {
                    // An empty or missing host part falls back to this machine's own address.
                    hostAddr = InetAddress.getLocalHost().getHostAddress();
                }
            } catch (UnknownHostException e) {
                // An unresolved host leaves hostAddr null, so appEnvs is not rewritten.
                Debug.trace("LegacyLauncher", Debug.ERROR,
                        "Unknown host: " + host, e);
            }
        }

        if (hostAddr != null) {
            // Lets rewrite the environment information..
            appEnvs = new String[1];
            appEnvs[0] = "DISPLAY=" + hostAddr + ":" + sysNum;
        }

        // Now pull out all the meat information
        appName = (String) myContext.getParameter("Name");
        appCommand = (String) myContext.getParameter("Command");
        appType = (String) myContext.getParameter("Type");
        appCategory = (String) myContext.getParameter(
                "Category");

        // Now lets check for parameters...
        String param = (String) myContext.getParameter("Parameters");
        // Parameters are split on whitespace, so "-a  -b" gives ["-a", "-b"]; a blank or missing
        // value leaves appParams as it was.
        if (param != null && param.trim().length() > 0) {
            StringTokenizer tokens = new StringTokenizer(param);
            appParams = new String[tokens.countTokens()];
            int count = 0;

            while (tokens.hasMoreTokens()) {
                appParams[count++] = tokens.nextToken().trim();
            }
        }

        // Now init the ScopeNode
        rootNode = new VScopeNode();
        // A new node is created on every call, replacing the one built by any earlier call.
        rootNode.setTool(this);

        if (appName != null) {
            rootNode.setText(appName);
        } else {
            rootNode.setText(ResourceManager.getString("Legacy Application",
                    resource));
        }

        // Now set the icons
        if (appType != null) {
            String lrg = "";
            String sml = "";
            // The name is upper-cased so that the answer-book check ignores case; a missing name
            // compares as an empty string.
            String upperName = appName != null ? appName.toUpperCase() : "";
            String upperType = appType.toUpperCase();
            String name = "";
            // Only the text after the last slash is compared, so "/usr/bin/perfmeter" yields
            // "perfmeter"; with no slash, place is -1 and the whole command is used.
            int place = appCommand.lastIndexOf("/");
            if (appCommand.length() > 0) {
                name = appCommand.substring(place + 1);

                // Now we can check for the default tools...
                if (name.equals(PERFMETER1) || name.equals(PERFMETER2)) {
                    lrg = "images/perf_meter_32.gif";
                    sml = "images/perf_meter_16.gif";
                } else if (name.equals(PROCESS_MANAGER)) {
                    lrg = "images/procman_32.gif";
                    sml = "images/procman_16.gif";
                } else if (name.equals(DIRECTORY_SERVICES)) {
                    lrg = "images/sunds_32.gif";
                    sml = "images/sunds_16.gif";
                } else if (name.equals(PRODUCT_REGISTRY)) {
                    lrg = "images/spr_32.gif";
                    sml = "images/spr_16.gif";
                } else if (name.equals(SOFTWARE_MANAGER)) {
                    lrg = "images/swman_32.gif";
                    sml = "images/swman_16.gif";
                } else if (name.equals(WORKSTATION_INFO1) ||
                        name.equals(WORKSTATION_INFO2)) {
                    lrg = "images/workinfo_32.gif";
                    sml = "images/workinfo_16.gif";
                } else if (name.equals(BACKUP_TOOL)) {
                    lrg = "images/backup_32.gif";
                    sml = "images/backup_16.gif";
                } else if (name.equals(TERMINAL)) {
                    lrg = "images/exe_gen_32.gif";
                    sml = "images/exe_gen_16.gif";
                } else if (upperName.equals(ANSWERBOOK)) {
                    lrg = "images/ab2_32.gif";
                    sml = "images/ab2_16.gif";
                } else if (upperType.equals("CLI")) {
                    lrg = "images/cli_32.gif";
                    sml = "images/cli_16.gif";
                } else if (upperType.equals("XAPP")) {
                    lrg = "images/xapp_32.gif";
                    sml = "images/xapp_16.gif";
                } else if (upperType.equals("HTML")) {
                    lrg = "images/html_32.gif";
                    sml = "images/html_16.gif";
                }

                rootNode.setSmallIcon(ConsoleUtility.loadImageIcon(sml, getClass()));
                rootNode.setLargeIcon(ConsoleUtility.loadImageIcon(lrg, getClass()));
            }
        }

        // Whenever the small icon is still null at this point, both sizes are replaced with the
        // default pair.
        if (rootNode.getSmallIcon() == null) {
            rootNode.setSmallIcon(ConsoleUtility.loadImageIcon(
                    "images/icon_18.gif", getClass()));
            rootNode.setLargeIcon(ConsoleUtility.loadImageIcon(
                    "images/icon_32.gif", getClass()));
        }
    }

    /**
     * Publishes the scope node first so the tree updates even if the user then cancels. When the
     * dialog is suppressed, rtn keeps OK_OPTION and the launch goes ahead.
     */
    public void start() {
        // Lets update tree..
        notifyListeners(new VConsoleEvent(this,
                "vconsole.updatescope",
                rootNode));

        int rtn = XHostDialog.OK_OPTION;

        if (showInfoD == true) {
            rtn = infoD.showInfoDialog(parentComp, appCommand,
                    inf.getIdentity().getAuthenHost());
            // The user's checkbox choice is read right after the dialog closes and stored in the
            // shared static flag.
            showInfoD = infoD.showAgain();
        }

        if (rtn != XHostDialog.CANCEL_OPTION) {
            // go ahead and launch tool
            launchApplication();
        }
    }

}
