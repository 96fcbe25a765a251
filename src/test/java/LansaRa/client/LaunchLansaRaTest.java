/*
 * Loads LaunchLansaRa through VConsole.load with toolbox entry arguments and a real local Launch
 * service, then checks the tool's scope node, its parsed parameters and DISPLAY entry, the XHost
 * dialog answered by pressing its buttons, what the launched shell script writes, and how errors
 * are reported. Each load adds a listener that records every console event and notes
 * vconsole.working at each status update. Tests share one properties object and one event list.
 */
package LansaRa.client;

import static LansaRa.client.Answer.dialog;
import static LansaRa.client.Answer.firstButton;
import static LansaRa.client.Answer.inBackground;
import static LansaRa.client.Answer.press;
import static LansaRa.client.Answer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.management.viper.CriticalStopException;
import com.sun.management.viper.ToolInfrastructure;
import com.sun.management.viper.console.VConsole;
import com.sun.management.viper.console.VConsoleEvent;
import com.sun.management.viper.console.VConsoleProperties;
import com.sun.management.viper.console.VLogEvent;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The tool's jobs, loaded by the console stand-in with its real Launch service. */
public class LaunchLansaRaTest {

    /**
     * Holds the scripts and their output, and is deleted after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final VConsoleProperties properties = new VConsoleProperties();
    /**
     * Events arrive from the background start thread and the event thread while the test reads
     * them, so the list is copy-on-write.
     */
    private final List<VConsoleEvent> events = new CopyOnWriteArrayList<>();
    /**
     * Written by the listener on another thread and read by the test, hence volatile.
     */
    private volatile String workingAtStatus;

    @Before
    public void showTheDialog() {
        // The flag is static and shared by every tool instance, so it is reset in case an earlier
        // test changed it.
        LaunchLansaRa.showInfoD = true;
    }

    @After
    public void clearDisplay() {
        // VConsole.load copies DISPLAY into this property only when it is unset, so clearing it
        // keeps one test's display out of the next.
        System.clearProperty("viper.legacydisplay");
    }

    private LaunchLansaRa load(String... entry) throws Exception {
        // The class name goes first, then the entries; load("Command=/bin/lister", "Type=CLI")
        // passes {"LansaRa.client.LaunchLansaRa", "Command=/bin/lister", "Type=CLI"}.
        String[] args = new String[entry.length + 1];
        args[0] = LaunchLansaRa.class.getName();
        System.arraycopy(entry, 0, args, 1, entry.length);
        LaunchLansaRa tool = (LaunchLansaRa) VConsole.load(args, properties);
        // The listener is added after init has run, so the first recorded event comes from start.
        tool.addConsoleActionListener(e -> {
            if (e.getType().equals("vconsole.updatestatus")) {
                // Records the value at the moment of the update, because working later drops back
                // to false.
                workingAtStatus = properties.getProperty("vconsole.working");
            }
            events.add(e);
        });
        return tool;
    }

    /** Starts the tool and answers its XHost dialog with the button, or expects none when null. */
    private void start(LaunchLansaRa tool, AbstractButton answer) throws Exception {
        // start may block inside the modal dialog, so it runs off the test thread.
        var started = inBackground(() -> {
            tool.start();
            return null;
        });
        // With null no dialog is expected; if one showed anyway, start would not return and get
        // would time out.
        if (answer != null) press(answer);
        // A failure in start comes back as an ExecutionException, and a hang as a
        // TimeoutException.
        started.get(10, TimeUnit.SECONDS);
    }

    private File file(String name, String text, boolean executable) throws Exception {
        File f = new File(dir.getRoot(), name);
        Files.writeString(f.toPath(), text);
        // With false, the file exists but may not run, which is the case Launch reports as an
        // AuthorizationException.
        f.setExecutable(executable);
        return f;
    }

    private static String icon(LaunchLansaRa tool) {
        // The icon's description is its URL, so the part after the last slash is the file name;
        // ".../perf_meter_16.gif" gives "perf_meter_16.gif".
        String url = ((ImageIcon) tool.getScopeNode().getSmallIcon()).getDescription();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    public void scopeNodeTakesNameIconParametersAndDisplay() throws Exception {
        System.setProperty("viper.legacydisplay", "localhost:3");
        // Tabs and runs of spaces both split parameters: " -a\t-b  c " yields three.
        LaunchLansaRa tool = load("Name=Meter", "Command=/usr/openwin/bin/perfmeter",
                "Type=XAPP", "Parameters= -a\t-b  c ");
        assertEquals("Meter", tool.getScopeNode().getText());
        assertEquals("perf_meter_16.gif", icon(tool));
        assertArrayEquals(new String[] {"-a", "-b", "c"}, tool.appParams);
        assertArrayEquals(new String[] {"DISPLAY="
                + InetAddress.getByName("localhost").getHostAddress() + ":3"}, tool.appEnvs);

        // With no host before the colon, the local host's address is used.
        System.setProperty("viper.legacydisplay", ":5");
        tool = load("Command=/bin/lister", "Type=CLI");
        assertEquals("Legacy Application", tool.getScopeNode().getText());
        assertEquals("cli_16.gif", icon(tool));
        assertNull(tool.appParams);
        assertArrayEquals(new String[] {"DISPLAY="
                + InetAddress.getLocalHost().getHostAddress() + ":5"}, tool.appEnvs);

        assertEquals("icon_18.gif", icon(load("Command=/bin/lister", "Type=OTHER")));
        assertEquals("cli_16.gif", icon(load("Command=lister", "Type=CLI")));

        // A display host that cannot be resolved leaves the environment as it is.
        System.setProperty("viper.legacydisplay", "nosuchhost.invalid:3");
        // The unresolvable host takes the path where no environment entry is built.
        assertNull(load("Command=/bin/lister", "Type=CLI").appEnvs);
    }

    @Test
    public void initDescribesTheCommandAndNeedsTheLaunchService() throws Exception {
        LaunchLansaRa tool = load("Command=/bin/lister", "Type=CLI");
        // The server name comes from the identity that VConsole.load gives init, the local host
        // name.
        assertEquals("This tool will launch the legacy application, /bin/lister from server "
                + InetAddress.getLocalHost().getHostName() + ".",
                tool.getScopeNode().getDescription());

        // With an empty service map there is no Launch service, and init must stop with
        // CriticalStopException.
        assertThrows(CriticalStopException.class,
                () -> new LaunchLansaRa().init(new ToolInfrastructure(Map.of(), "server1")));
    }

    @Test
    public void startAsksThenLaunchesWithParametersAndDisplay() throws Exception {
        File out = new File(dir.getRoot(), "out");
        // The script writes its arguments and DISPLAY into out, overwriting it on each run.
        File command = file("writer", "#!/bin/sh\necho \"$* $DISPLAY\" > " + out + "\n", true);
        LaunchLansaRa tool = load("Command=" + command, "Type=CLI", "Parameters=-x  y");

        // Cancel launches nothing, never sets working, and leaves only the scope update.
        start(tool, tool.infoD.cancelButton);
        assertNull(properties.getProperty("vconsole.working"));
        assertEquals(1, events.size());
        assertEquals("vconsole.updatescope", events.get(0).getType());
        assertSame(tool.getScopeNode(), events.get(0).getValue());

        // Ticks the box before OK, so later starts skip the dialog.
        tool.infoD.dontShowAgain.doClick();
        start(tool, tool.infoD.okButton);
        // The third recorded event carries the launch status message.
        assertEquals("Attempting to launch legacy application " + command + "...",
                events.get(2).getValue());
        // working is true when that status goes out, then returns to false.
        assertEquals("true", workingAtStatus);
        // Launch returns without waiting for the process, so the test waits for both the file and
        // working to change.
        waitFor(() -> out.length() > 0 && "false".equals(properties.getProperty("vconsole.working")));
        // "-x  y" was split into two parameters, so $* gives "-x y", followed by the display value
        // after "DISPLAY=".
        assertEquals("-x y " + tool.appEnvs[0].substring("DISPLAY=".length()) + "\n",
                Files.readString(out.toPath()));

        // Ticked: the next start launches without the dialog.
        assertTrue(out.delete());
        // No dialog is expected; one would block start until it timed out.
        start(tool, null);
        waitFor(() -> out.length() > 0);
    }

    @Test
    public void launchErrorsAreLoggedAndShown() throws Exception {
        // An existing file that may not run gives the authorization error, and a path with no file
        // fails when the process starts.
        assertReported("Authorization Error", file("noexec", "echo no\n", false).getPath());
        assertReported("Launch Error", new File(dir.getRoot(), "missing").getPath());
    }

    private void assertReported(String title, String command) throws Exception {
        LaunchLansaRa tool = load("Command=" + command, "Type=CLI");
        start(tool, tool.infoD.okButton);
        JDialog error = dialog(title);
        // The content pane's first component is the JOptionPane holding the message, as in a
        // dialog built by JOptionPane.
        String message = (String) ((JOptionPane) error.getContentPane().getComponent(0)).getMessage();
        assertTrue(message.startsWith("Legacy Application Error - "));
        // The last event is the log entry, which has the dialog's title and message.
        VLogEvent log = (VLogEvent) events.get(events.size() - 1).getValue();
        assertEquals(title, log.getTitle());
        assertEquals(message, log.getSummary());
        // working stays true while the error dialog is open and drops to false only after it is
        // closed.
        assertEquals("true", properties.getProperty("vconsole.working"));

        press(firstButton(error));
        waitFor(() -> "false".equals(properties.getProperty("vconsole.working")));
    }
}
