/*
 * Hooks locale setup into activity creation; only onActivityCreated does any work, and the other
 * callbacks are empty.
 */
package nl.ns.framework.localization

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Sets up the app locale as each activity is created, before it inflates its content.
 */
class LocaleSetupActivityLifecycleCallbacks(
    private val localeManager: LocaleManager,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Once the first call has stored a locale, later calls find the list non-empty and change
        // nothing.
        localeManager.setupAppLocale()
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
