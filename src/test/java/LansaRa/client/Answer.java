/*
 * Helpers that let a test answer a modal Swing dialog. The call that opens the dialog runs on a
 * pool thread, while the test thread polls until a window or button is on screen and clicks it on
 * the event thread. The usual order is inBackground, then press, or dialog with firstButton, then
 * get on the returned future.
 */
package LansaRa.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Test helpers: answer the dialogs that a job shows, as a user pressing their buttons. */
class Answer {

    /** Runs a call that may show a modal dialog, off the test's thread. */
    static <T> Future<T> inBackground(Supplier<T> call) {
        // supplyAsync runs the call on the common ForkJoinPool, so a modal dialog blocks only that
        // thread and the test can still press its buttons.
        return CompletableFuture.supplyAsync(call);
    }

    static void press(AbstractButton button) throws Exception {
        // Waits until the button is on screen, so the click lands while the dialog is open rather
        // than before it appears.
        waitFor(button::isShowing);
        // invokeAndWait runs the click on the event dispatch thread and returns only after its
        // listeners have run.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds from now, which at 50 ms a poll is about 200 checks.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(50);
        }
    }

    /** The showing dialog with this title. */
    static JDialog dialog(String title) throws InterruptedException {
        AtomicReference<JDialog> found = new AtomicReference<>();
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // When several showing dialogs match, the last one in the window list wins.
                if (w instanceof JDialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
                    found.set((JDialog) w);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * Searches depth first in component order and returns null when there is no button. A JButton
     * is returned before its own children are searched.
     */
    static JButton firstButton(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton) return (JButton) child;
            if (child instanceof Container) {
                JButton b = firstButton((Container) child);
                if (b != null) return b;
            }
        }
        return null;
    }
}
