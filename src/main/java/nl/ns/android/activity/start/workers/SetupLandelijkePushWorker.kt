/*
 * Sets up Landelijke Push once, as a background WorkManager job. If the push setup use case
 * reports it has not run yet, the job removes old Landelijke Push work, then runs setup with the
 * configured language and a production flag. Dependencies are resolved lazily through Koin when
 * first used. Any exception is logged and ends the job as failed rather than retried.
 */
package nl.ns.android.activity.start.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import nl.ns.android.activity.start.workers.work.RemoveOldLandelijkePushWork
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.pushmessaging.domain.usecase.HasSetupLandelijkePush
import nl.ns.lib.pushmessaging.domain.usecase.SetupLandelijkePush
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * This worker can be enqueued to setup Landelijke Push.
 */
class SetupLandelijkePushWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val environment: Environment by inject()
    private val hasSetupLandelijkePush: HasSetupLandelijkePush by inject()
    private val removeOldLandelijkePushWork: RemoveOldLandelijkePushWork by inject()
    private val setupLandelijkePush: SetupLandelijkePush by inject()
    private val language: GetConfiguredLanguage by inject()

    override suspend fun doWork(): Result {
        return try {
            // When setup is already done the job does nothing and still succeeds, so enqueueing it
            // repeatedly is harmless.
            if (!hasSetupLandelijkePush()) {
                // Old push work is cleared before the new setup runs.
                removeOldLandelijkePushWork.doWork()
                val currentLanguage = language()
                // Only Environment.Production gives true; every other environment sets up as
                // non-production.
                val isProduction = environment == Environment.Production
                setupLandelijkePush(currentLanguage, isProduction)
            }
            Result.success()
        } catch (e: Exception) {
            Timber.w(e)
            // Failure, not retry, means WorkManager will not run this request again.
            Result.failure()
        }
    }

    companion object {

        /** Creates a work request to setup Landelijke Push */
        fun createRequest(): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The request runs once, only with a connected network and no sooner than 10 seconds
            // after enqueueing.
            return OneTimeWorkRequestBuilder<SetupLandelijkePushWorker>()
                .setConstraints(constraints)
                .setInitialDelay(10, TimeUnit.SECONDS)
                .build()
        }
    }
}
