/*
 * Reports ElriFen page views against the most recently started activity. Constructing the class
 * registers it for the application's activity lifecycle callbacks. onActivityStarted records each
 * starting activity, and invoke passes the screen name with that activity to the client.
 */
package nl.ns.framework.analytics.elrifen.usecase

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elrifen.ElriFenClient
import java.lang.ref.WeakReference

internal class UpdateElriFenPageView(
    application: Application,
    private val elriFenClient: ElriFenClient,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so tracking never keeps an activity alive. Before any activity starts, or after
     * it is collected, invoke sends nothing.
     */
    private var currentActivity: WeakReference<Activity>? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    operator fun invoke(screenName: String) {
        currentActivity?.get()?.let {
            elriFenClient.createPageViewEvent(screenName, it)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // Nothing clears this on stop or destroy, so it keeps pointing at the last started
        // activity until another starts.
        currentActivity = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // no-op
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }
}
