/*
 * Builds a one-time request for each of five workers at app startup and enqueues them together
 * with WorkManager. The declared dependencies make App Startup run the Koin and WorkManager
 * initializers before this create method.
 */
package nl.ns.android.activity.start.workers

import android.content.Context
import androidx.startup.Initializer
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import nl.ns.feature.startup.start.workers.RefreshUserProfileWorker
import nl.ns.feature.startup.start.workers.SetupLandelijkePushWorker
import nl.ns.feature.startup.start.workers.SyncNotificationChannelsWorker
import nl.ns.feature.startup.start.workers.SyncPushTargetWorker
import nl.ns.feature.versioncheck.startup.CheckSupportedVersionWorker
import nl.ns.framework.startup.KoinInitializer

class WorkersInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        listOf(
            SyncPushTargetWorker.createRequest(),
            SetupLandelijkePushWorker.createRequest(),
            SyncNotificationChannelsWorker.createRequest(),
            CheckSupportedVersionWorker.createRequest(),
            RefreshUserProfileWorker.createRequest()
        ).run {
            // A single enqueue of the list queues the requests as independent work, not a chain,
            // so list order doesn't fix the order they run in.
            WorkManager.getInstance(context)
                .enqueue(this)
        }
    }

    /**
     * App Startup runs these initializers before this one and throws if it finds a dependency
     * cycle.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        KoinInitializer::class.java,
        WorkManagerInitializer::class.java
    )
}
