/*
 * Gives main-tab screens two hooks with defaults that subclasses override: no tab is selected, and
 * the calamity bar is allowed.
 */
package nl.ns.android.activity;

import nl.ns.component.common.legacy.baseactivity.BaseActivity;

/**
 * Base of the screens that belong to one of the main tabs.
 */
public abstract class AbstractFragmentActivity extends BaseActivity {

    /**
     * Index of the main tab this screen belongs to; -1 when it belongs to none.
     */
    protected int getSelectedTab() {
        // The default for screens outside the tabs.
        return -1;
    }

    /**
     * Whether the calamity bar may show on this screen.
     */
    public boolean shouldShowCalamiteitenBar() {
        return true;
    }
}
