package nl.ns.commonandroid.util.view;

import android.annotation.TargetApi;
import android.widget.RelativeLayout;

import nl.ns.commonandroid.util.Version;

/**
 * Compatibility helper for existing layout operations.
 */
public final class LayoutCompat {

    private LayoutCompat() {
    }

    @TargetApi(17)
    /**
     * For jellybean 4.2 and upwards or removeRule to the layout params, for versions older then 4.2 it will just add 0, so unlayouts the param, giving the desired result on older platforms.
     * @param newParams new layout params to build your new layout
     * @param removeRuleValue the rule you want to remove, for example CENTER_VERTICAL, or LEFT_OF
     */
    public static void removeRule(RelativeLayout.LayoutParams newParams, int removeRuleValue) {
        // removeRule exists from API 17 on.
        if (Version.isVersionJellyBean4_2OrNewer()) {
            newParams.removeRule(removeRuleValue);
        } else {
            // Below API 17, setting a rule's anchor to 0 disables it, which works the same as
            // removing it.
            newParams.addRule(removeRuleValue, 0);
        }
    }
}
