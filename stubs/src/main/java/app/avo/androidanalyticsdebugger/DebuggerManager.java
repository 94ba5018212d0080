// Stand-in for the Avo analytics debugger (com.github.avohq:android-analytics-debugger), not that library's code.
package app.avo.androidanalyticsdebugger;

import android.app.Activity;

import java.util.List;

/**
 * Switches the on-screen event debugger on and off; the stand-in keeps the state and shows no
 * overlay.
 */
public class DebuggerManager {

    private volatile boolean enabled;
    private volatile DebuggerMode mode;

    /**
     * This stub ignores activity and showSystemEvents, whereas the library attaches its debugger
     * view to the activity.
     */
    public void showDebugger(Activity activity, DebuggerMode mode, boolean showSystemEvents) {
        this.mode = mode;
        this.enabled = true;
    }

    public void hideDebugger(Activity activity) {
        this.enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Accepts an event for the overlay; the stand-in shows none, so the event is dropped. */
    public void publishEvent(long timestamp, String eventName, List<?> eventProperties, List<?> userProperties) {
    }
}
