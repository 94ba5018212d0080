/*
 * Base Application that, on process start, registers three process-lifecycle observers, launches
 * several startup jobs in the background, and counts live activities through its own activity
 * callbacks. Each collaborator is fetched from Koin only when onCreate first reads it, so Koin
 * must already hold these bindings by then. The startup jobs run concurrently on
 * Dispatchers.Default with no ordering among them, and a failure in one is logged without
 * cancelling the others.
 */
package nl.ns.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.ns.android.util.analytics.UpdateAnalyticsUserProperties
import nl.ns.component.traindetection.TrainDetectionApplicationLifecycleObserver
import nl.ns.feature.welnetia.sharedmodality.use.InitializeActiveBookingForegroundService
import nl.ns.framework.application.LiveActivitiesCounter
import nl.ns.framework.authentication.usecase.business.migration.BusinessMigration
import nl.ns.framework.featureflag.lifecycle.FeatureToggleApplicationLifecycleObserver
import nl.ns.lib.mijnns.data.cards.RefreshCardsApplicationLifecycleObserver
import nl.ns.lib.sharedmodality.domain.use.usecase.CheckForActiveBooking
import org.koin.android.ext.android.get
import timber.log.Timber

abstract class SpaghettiApplication : Application(), Application.ActivityLifecycleCallbacks, LiveActivitiesCounter {

    /**
     * SupervisorJob keeps one failing startup job from cancelling its siblings, and the handler
     * sends any uncaught exception to Timber instead of letting it crash the process.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
            Dispatchers.Default +
            CoroutineExceptionHandler { _, throwable ->
                Timber.e(throwable)
            }
    )

    private val featureToggleLazy: Lazy<FeatureToggleApplicationLifecycleObserver> =
        lazyKoinNothing()

    private val businessMigrationLazy: Lazy<BusinessMigration> =
        lazyKoinNothing()

    /**
     * SYNCHRONIZED guarantees a single Koin lookup per property even if two threads read it at
     * once; the lookup runs on first read, not when the Application is constructed.
     */
    private inline fun <reified T : Any> lazyKoinNothing(): Lazy<T> {
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<T>() }
    }

    private val businessMigration by businessMigrationLazy
    private val featureToggleObserver by featureToggleLazy

    private val refreshCardsLazy: Lazy<RefreshCardsApplicationLifecycleObserver> =
        lazyKoinNothing()

    private val refreshCardsObserver by refreshCardsLazy

    private val trainDetectionLazy: Lazy<TrainDetectionApplicationLifecycleObserver> =
        lazyKoinNothing()

    private val trainDetectionObserver by trainDetectionLazy

    private val analyticsPropertiesLazy: Lazy<UpdateAnalyticsUserProperties> =
        lazyKoinNothing()

    private val analyticsUserProperties by analyticsPropertiesLazy

    private val activeBookingCheck: Lazy<CheckForActiveBooking> =
        lazyKoinNothing()

    private val checkForActiveBooking by activeBookingCheck

    private val activeBookingServiceLazy: Lazy<InitializeActiveBookingForegroundService> =
        lazyKoinNothing()

    private val activeBookingService by activeBookingServiceLazy

    override fun onCreate() {
        super.onCreate()

        // ProcessLifecycleOwner replays events up to the current state to each newly added
        // observer, so none of the three misses the process start.
        with(ProcessLifecycleOwner.get().lifecycle) {
            addObserver(featureToggleObserver)
            addObserver(trainDetectionObserver)
            addObserver(refreshCardsObserver)
        }
        scopeLaunch { analyticsUserProperties() }

        // Registered inside onCreate, before any activity exists, so every activity creation is
        // counted.
        registerActivityLifecycleCallbacks(this)
        scopeLaunch { checkForActiveBooking() }
        scopeLaunch { activeBookingService() }
        scopeLaunch(businessMigration::observeMigrationTriggers)
    }

    /**
     * Wraps a suspend function in a fire-and-forget launch on the shared scope; its result and
     * errors never reach the caller.
     */
    private fun scopeLaunch(f: suspend () -> Unit) {
        scope.launch {
            f()
        }
    }

    /**
     * Net count of created minus destroyed activities. For example, two creations and one
     * destruction give 1, and a recreation on configuration change leaves the count unchanged.
     */
    private var liveActivityCount = 0
    override val liveActivities: Int
        get() = liveActivityCount

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        liveActivityCount += 1
    }

    /**
     * Start, resume, pause, stop and save-state events do not change the count.
     */
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        liveActivityCount -= 1
    }
}
