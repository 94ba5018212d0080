/*
 * Hooks into androidx.startup to enqueue ten background jobs when the app starts. create runs only
 * after Koin and WorkManager are initialized, as declared in dependencies. It then builds each
 * worker's request and hands the whole list to WorkManager in one call.
 */
package nl.ns.feature.startup.start.workers

import android.content.Context
import androidx.startup.Initializer
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import androidx.work.WorkRequest
import nl.ns.component.widgets.configuration.ConfigureWidgetsWorker
import nl.ns.feature.versioncheck.startup.CheckSupportedVersionWorker
import nl.ns.framework.analytics.elrifen.InitializeElriFenWorker
import nl.ns.framework.analytics.datadog.InitializeDatadogWorker
import nl.ns.framework.featureflag.amplitude.InitializeAmplitudeWorker
import nl.ns.framework.feedback.InitializeQualtricsWorker
import nl.ns.framework.startup.KoinInitializer

internal class WorkersInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        enqueueWorkers(context)
    }

    /**
     * Both are required: workers such as SyncPushTargetWorker resolve use cases through Koin
     * injection, and WorkManager.getInstance needs WorkManager set up first.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return listOf(KoinInitializer::class.java, WorkManagerInitializer::class.java)
    }

    private fun enqueueWorkers(context: Context) {
        val workList: List<WorkRequest> = listOf(
            SyncPushTargetWorker.createRequest(),
            SetupLandelijkePushWorker.createRequest(),
            SyncNotificationChannelsWorker.createRequest(),
            CheckSupportedVersionWorker.createRequest(),
            RefreshUserProfileWorker.createRequest(),
            InitializeAmplitudeWorker.createRequest(),
            InitializeElriFenWorker.createRequest(),
            InitializeQualtricsWorker.createRequest(),
            InitializeDatadogWorker.createRequest(),
            ConfigureWidgetsWorker.createRequest()
        )

        // Enqueueing a list schedules each request independently, so list order sets no run order
        // or chaining. Each job follows its own request; for example, the push-target sync waits
        // its four-second delay.
        WorkManager
            .getInstance(context)
            .enqueue(workList)
    }
}
