/*
 * Stand-in for the Solaris Management Console API (com.sun.management.viper), which no
 * registry serves: an entry for the console's log.
 */
package com.sun.management.viper.console;

import java.util.Date;
import java.util.EventObject;

public class VLogEvent extends EventObject {

    private final String title;
    private final String summary;

    /** The level, date, details, cause and node are taken as the console's log would; only title and summary are read back. */
    public VLogEvent(Object source, int level, Date date, String title, String summary,
                     String details, Throwable cause, VScopeNode node) {
        super(source);
        this.title = title;
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
