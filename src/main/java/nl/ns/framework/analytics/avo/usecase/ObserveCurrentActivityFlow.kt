/*
 * Registers itself for activity lifecycle callbacks at construction and publishes a weak reference
 * to each activity as it starts, ignoring every other callback. The flow replays the latest
 * reference, so a late collector receives the current activity at once.
 */
package nl.ns.framework.analytics.avo.usecase

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ObserveCurrentActivityFlow(
    application: Application,
) : Application.ActivityLifecycleCallbacks {
    private val activityFlow = MutableSharedFlow<WeakReference<Activity>>(replay = 1)

    init {
        // Only starts after this point are seen; an activity started earlier is reported on its
        // next start.
        application.registerActivityLifecycleCallbacks(this)
    }

    operator fun invoke(): Flow<WeakReference<Activity>> = activityFlow

    override fun onActivityStarted(activity: Activity) {
        activityFlow.tryEmit(WeakReference(activity))
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) = Unit

    override fun onActivityStopped(activity: Activity) = Unit
}
