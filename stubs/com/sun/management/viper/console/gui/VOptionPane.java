/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: the console's option pane, with its HTML help on the left, a title over
 * its content pane, and a button pane at the bottom.
 */
package com.sun.management.viper.console.gui;

import com.sun.management.viper.console.VConsoleProperties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VOptionPane extends JPanel {

    private final JLabel contentTitle = new JLabel();
    private final JPanel contentPane = new JPanel();
    private final JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private final JEditorPane help = new JEditorPane("text/html", "");
    protected VConsoleProperties properties;

    public VOptionPane() {
        super(new BorderLayout());
        help.setEditable(false);
        JScrollPane helpScroll = new JScrollPane(help);
        helpScroll.setPreferredSize(new Dimension(180, 0));

        JPanel content = new JPanel(new BorderLayout());
        content.add(contentTitle, BorderLayout.NORTH);
        content.add(contentPane, BorderLayout.CENTER);

        add(helpScroll, BorderLayout.WEST);
        add(content, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
    }

    public JComponent getContentPane() {
        return contentPane;
    }

    public JPanel getButtonPane() {
        return buttonPane;
    }

    /** Shows or hides the title over the content pane. */
    public void toggleContentTitle(boolean show) {
        contentTitle.setVisible(show);
    }

    public void setHelpHTML(String html) {
        help.setText(html);
    }

    public void setTitle(String title) {
        contentTitle.setText(title);
    }

    public void setProperties(VConsoleProperties properties) {
        this.properties = properties;
    }

    /** Puts this pane, and its title, into the dialog. */
    public void setContainer(JDialog dialog) {
        dialog.setTitle(contentTitle.getText());
        dialog.setContentPane(this);
    }

    protected Dimension calculatePreferredSize() {
        return super.getPreferredSize();
    }

    public Dimension getPreferredSize() {
        return calculatePreferredSize();
    }
}
