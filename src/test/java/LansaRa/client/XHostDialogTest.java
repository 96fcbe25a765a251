/*
 * Drives XHostDialog directly with the tool's resource bundle. One dialog instance is shown twice,
 * each time on a background thread. The first showing is answered by ticking the box and pressing
 * OK, and the test checks the result, showAgain, and the title and text built from the command and
 * server. The second showing is answered by Cancel.
 */
package LansaRa.client;

import static LansaRa.client.Answer.inBackground;
import static LansaRa.client.Answer.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.management.viper.util.ResourceManager;

import java.awt.Dimension;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class XHostDialogTest {

    @Test
    public void okAndCancelAnswerTheDialogAndTheBoxStopsIt() throws Exception {
        // Sets the console fonts and colours from UIManager before the dialog is built.
        ResourceManager.seed(true);
        XHostDialog d = new XHostDialog(ResourceManager.getBundle(
                "LansaRa.client.LaunchLansaRaResources", XHostDialog.class));
        Dimension size = d.getPreferredSize();
        // The dialog must be at least 550 by 300.
        assertTrue(size.width >= 550 && size.height >= 300);

        // showInfoDialog blocks until a button is pressed, so it runs off the test thread.
        Future<Integer> answer = inBackground(() -> d.showInfoDialog(null, "dtterm", "server1"));
        // press waits for the box to show, which also waits for the dialog to open.
        press(d.dontShowAgain);
        press(d.okButton);
        assertEquals(XHostDialog.OK_OPTION, (int) answer.get(10, TimeUnit.SECONDS));
        assertFalse(d.showAgain());
        assertEquals("dtterm : Legacy Application Launcher", d.dialog.getTitle());
        assertTrue(d.description.getText().startsWith("In order to run dtterm you may have to allow X"));
        // The server name stands on its own line as the xhost command to type.
        assertTrue(d.description.getText().contains("\nxhost server1\n"));
        assertEquals("Do not show this dialog again", d.dontShowAgain.getText());

        // The same instance is shown again, and Cancel must give CANCEL_OPTION.
        answer = inBackground(() -> d.showInfoDialog(null, "dtterm", "server1"));
        press(d.cancelButton);
        assertEquals(XHostDialog.CANCEL_OPTION, (int) answer.get(10, TimeUnit.SECONDS));
    }
}
