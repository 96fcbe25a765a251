/*
 * Shows a dialog that tells the user to allow X connections from the server before a launch and
 * reports whether to go ahead. The constructor builds the text area, the checkbox and the buttons;
 * showInfoDialog stores the tool and server names, refills the strings and shows the dialog. The
 * button listeners set returnValue and hide the dialog, and the checkbox listener sets showAgain,
 * which the caller reads afterwards.
 */
package LansaRa.client;

import com.sun.management.viper.console.gui.VDialog;
import com.sun.management.viper.console.gui.VOptionPane;
import com.sun.management.viper.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class XHostDialog extends VOptionPane {
    /**
     * Compared by the caller with returnValue; OK is 0 and CANCEL is 1.
     */
    public static int CANCEL_OPTION = 1;
    public static int OK_OPTION = 0;
    /**
     * Starts at cancel and is reset to cancel before each showing, so closing the dialog without
     * pressing a button counts as cancel.
     */
    public int returnValue = CANCEL_OPTION;

    // Staring parameters
    protected ResourceBundle bundle = null;
    protected JDialog dialog = null;
    protected String toolName = null;
    protected String serverName = null;
    /**
     * Inverted from the checkbox on every toggle, so it is false exactly while "do not show again"
     * is ticked.
     */
    protected boolean showAgain = true;

    // GUI Elements
    protected JTextArea description = null;
    protected JCheckBox dontShowAgain = null;
    protected JButton okButton = null;
    protected JButton cancelButton = null;

    // What to display
    protected String normalHelp = null;
    protected String normalTitle = null;

    protected MessageFormat descFormat = null;


    public XHostDialog(ResourceBundle bundle) {
        super();

        this.bundle = bundle;

        getContentPane().setLayout(new BorderLayout());
        getContentPane().setBorder(new EmptyBorder(10, 15, 15, 15));
        toggleContentTitle(false);
        getContentPane().add(createDesc(), BorderLayout.NORTH);
        // The checkbox sits in the south area, below the description in the north.
        getContentPane().add(dontShowAgain = new JCheckBox(), BorderLayout.SOUTH);
        dontShowAgain.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showAgain =
                            !dontShowAgain.isSelected();
                    }
                });

        // OK and Cancel each record their option and then hide the dialog, which lets
        // showInfoDialog continue past show and return that value.
        okButton = new JButton();
        okButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        returnValue = OK_OPTION;

                        if (dialog != null) dialog.setVisible(false);
                    }
                });

        cancelButton = new JButton();
        cancelButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        returnValue = CANCEL_OPTION;

                        if (dialog != null) dialog.setVisible(false);
                    }
                });

        getButtonPane().add(okButton);
        getButtonPane().add(cancelButton);

        // The description pattern is built once here; installStrings fills it with the current
        // tool and server names each time it runs.
        descFormat = new MessageFormat(ResourceManager.getString(
                "XHostDescription",
                bundle));

        // Localize GUIs
        init();
    }

    protected Dimension calculatePreferredSize() {
        Dimension d = super.calculatePreferredSize();

        // Any width under 550 replaces the whole size, so a computed 400 by 500 becomes 550 by 300
        // and its height shrinks.
        if (d.width < 550) d = new Dimension(550, 300);

        return d;
    }

    protected Component createDesc() {
        description = new JTextArea();
        description.setEditable(false);
        description.setBackground(getBackground());
        description.setLineWrap(true);
        description.setWrapStyleWord(true);

        return description;
    }

    public void init() {
        installStrings();
        updateFontAndColor();
    }

    /**
     * Button texts, mnemonics and accessible names come from ResourceManager's default strings,
     * and the mnemonic is the first character of its string; the dialog's own text comes from the
     * bundle passed to the constructor.
     */
    protected void installStrings() {
        cancelButton.setText(ResourceManager.getString("CANCEL_BUTTON"));
        cancelButton.setMnemonic(ResourceManager.getString("CANCEL_BUTTON__mnemonic").
                charAt(0));
        cancelButton.getAccessibleContext().setAccessibleName(
                ResourceManager.getString("CANCEL_BUTTON_accessible_name"));
        cancelButton.getAccessibleContext().setAccessibleDescription(
                ResourceManager.getString("CANCEL_BUTTON_accessible_desc"));

        okButton.setText(ResourceManager.getString("OK_BUTTON"));
        okButton.setMnemonic(ResourceManager.getString("OK_BUTTON_mnemonic").
                charAt(0));
        okButton.getAccessibleContext().setAccessibleName(
                ResourceManager.getString("OK_BUTTON_accessible_name"));
        okButton.getAccessibleContext().setAccessibleDescription(
                ResourceManager.getString("OK_BUTTON_accessible_desc"));

        // Important strings
        normalHelp = ResourceManager.getString("XHostHelp", bundle);
        normalTitle = ResourceManager.getString("Legacy Application Launcher",
                bundle);

        // In the constructor both names are still null, so the text is correct only after
        // showInfoDialog sets them and calls this method again.
        description.setText(descFormat.format(new Object[]
        {toolName,
         serverName}));

        dontShowAgain.setText(ResourceManager.getString(
                "Do not show this dialog again.", bundle));
    }

    /**
     * Standalone run with a null bundle that shows the dialog once for sample names and then
     * exits.
     */
    public static void main(String[] args) {
        ResourceManager.seed(true);

        XHostDialog d = new XHostDialog(null);
        d.showInfoDialog(null, "DTTerm", "testhost.example");

        System.exit(0);
    }

    public boolean showAgain() {
        return showAgain;
    }

    /**
     * Returns OK_OPTION or CANCEL_OPTION; the parent frame is either comp itself or the nearest
     * Frame above it.
     */
    public int showInfoDialog(Component comp, String toolName,
                              String serverName) {
        Frame frame;
        if (comp instanceof Frame)
            frame = (Frame) comp;
        else
            frame = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, comp);

        // A new dialog is created for every call, and the previous one was disposed at the end of
        // its own call.
        dialog = new VDialog(frame, null, true);
        returnValue = CANCEL_OPTION;

        setHelpHTML(normalHelp);
        setTitle(toolName + " : " + normalTitle);
        this.toolName = toolName;
        this.serverName = serverName;

        // Must come after the names are stored so that the description text includes them.
        installStrings();

        super.setContainer(dialog);

        dialog.pack();
        dialog.setLocationRelativeTo(comp);
        dialog.show();
        // returnValue is read only after show returns and the dialog has been disposed, so it
        // holds the last button pressed or the cancel default.
        dialog.dispose();

        return returnValue;
    }

    /**
     * Buttons and the checkbox use the menu font and color, while the description uses the body
     * font and color.
     */
    protected void updateFontAndColor() {
        okButton.setFont(ResourceManager.menuFont);
        okButton.setForeground(ResourceManager.menuColor);

        cancelButton.setFont(ResourceManager.menuFont);
        cancelButton.setForeground(ResourceManager.menuColor);

        description.setFont(ResourceManager.bodyFont);
        description.setForeground(ResourceManager.bodyColor);

        dontShowAgain.setFont(ResourceManager.menuFont);
        dontShowAgain.setForeground(ResourceManager.menuColor);
    }

}
