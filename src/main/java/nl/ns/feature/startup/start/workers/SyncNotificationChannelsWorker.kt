/*
 * Runs as a WorkManager background job that asks the SyncNotificationChannels use case to bring
 * the app's notification channels up to date, with that use case resolved lazily through Koin. The
 * companion builds a one-time request that needs network access and starts after a 7-second delay.
 */
package nl.ns.feature.startup.start.workers

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import nl.ns.framework.pushmessaging.usecase.SyncNotificationChannels
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Worker that syncs the app's notification channels.
 *
 * The sync only runs on API 26 and above.
 */
class SyncNotificationChannelsWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {
    private val syncChannels: SyncNotificationChannels by inject()
    override suspend fun doWork(): Result {
        Timber.d("SyncNotificationChannelsWorker")
        return try {
            // Notification channels only exist from API 26, so on older devices the job succeeds
            // without doing anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                syncChannels()
            }
            Result.success()
        } catch (e: Exception) {
            // The exception is logged and turned into failure, so this request is not retried.
            Timber.w(e)
            Result.failure()
        }
    }

    companion object {
        /**
         * Builds a OneTimeWorkRequest but exposes it only as the general WorkRequest type.
         */
        fun createRequest(): WorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            return OneTimeWorkRequest.Builder(SyncNotificationChannelsWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(7, TimeUnit.SECONDS)
                .build()
        }
    }
}
