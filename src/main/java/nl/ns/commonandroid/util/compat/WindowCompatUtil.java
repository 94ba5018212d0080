package nl.ns.commonandroid.util.compat;

import android.annotation.TargetApi;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.transition.Transition;
import android.view.Window;

import nl.ns.commonandroid.util.Version;

/** Methods for working with a Window. */
public class WindowCompatUtil {

    /**
     * Only applies on API 21 and newer; on older versions the window keeps its default and the
     * call does nothing.
     */
    @TargetApi(21)
    public static void setEnterTransition(Window window, Transition transition) {
        if (Version.isLolliPopOrNewer()) {
            window.setEnterTransition(transition);
        }
        //nothing for backwards compatible
    }

    /**
     * Same version guard as the enter transition; below API 21 this is a no-op.
     */
    @TargetApi(21)
    public static void setExitTransition(Window window, Transition transition) {
        if (Version.isLolliPopOrNewer()) {
            window.setExitTransition(transition);
        }

        //nothing for backwards compatible
    }

    @TargetApi(21)
    public static void setReturnTransition(Window window, Transition transition) {
        if (Version.isLolliPopOrNewer()) {
            window.setReturnTransition(transition);
        }

        //nothing for backwards compatible
    }

    /**
     * Guarded by the same API 21 check, so callers need not test the version themselves.
     */
    @TargetApi(21)
    public static void setSharedElementReturnTransition(Window window, Transition transition) {
        if (Version.isLolliPopOrNewer()) {
            window.setSharedElementReturnTransition(transition);
        }

        //nothing for backwards compatible
    }

    /**
     * Used to set the status bar color
     *
     * @param resId Resource to set for colors.
     * @param window The window that set the color for.
     */

    public static void setStatusBarColor(final Context context, final Window window, final int resId) {
        // Unlike the transition setters this has no version check, so it relies on
        // Window.setStatusBarColor being available on the running device.
        window.setStatusBarColor(ContextCompat.getColor(context, resId));
    }
}
