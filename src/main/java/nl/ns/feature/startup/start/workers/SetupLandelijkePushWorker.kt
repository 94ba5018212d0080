/*
 * Runs as a WorkManager background job that resets the national push subscription: it first
 * unsubscribes for the configured language, then subscribes again if setup is not recorded. The
 * use cases are resolved through Koin when first used inside doWork. The companion builds the
 * one-time request that schedules this job.
 */
package nl.ns.feature.startup.start.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.pushmessaging.usecase.HasSetupLandelijkePush
import nl.ns.framework.pushmessaging.usecase.SetupLandelijkePush
import nl.ns.framework.pushmessaging.usecase.UnsubscribeAllLandelijkePush
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SetupLandelijkePushWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {
    private val hasSetupPush: HasSetupLandelijkePush by inject()
    private val setupPush: SetupLandelijkePush by inject()
    private val configuredLanguage: GetConfiguredLanguage by inject()
    private val unsubscribeAllPush: UnsubscribeAllLandelijkePush by inject()

    override suspend fun doWork(): Result {
        return try {
            // Unsubscribing runs on every attempt, before the check, so setup below depends on
            // what hasSetupPush reports after this call.
            unsubscribeAllPush.invoke(configuredLanguage())
            if (!hasSetupPush()) {
                setupPush(configuredLanguage())
            }

            Result.success()
        } catch (e: Exception) {
            Timber.w("Setting subscription to national push notification failed: $e")
            Result.failure()
        }
    }

    companion object {
        /**
         * Attempts to subscribe to push notifications.
         *
         * Starts setup with a 10-second delay.
         * Requires the application to have network connectivity.
         */
        fun createRequest(): OneTimeWorkRequest {
            // Only connectivity is required; with no network the job waits without running.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            return OneTimeWorkRequest.Builder(SetupLandelijkePushWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(10, TimeUnit.SECONDS)
                .build()
        }
    }
}
