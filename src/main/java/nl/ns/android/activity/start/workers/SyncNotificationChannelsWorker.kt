/*
 * Syncs the app's notification channels with those stored by Android, as a one-off WorkManager
 * job. The job works only on Android O and later, where channels exist; on older versions it
 * succeeds without doing anything. Exceptions are logged, and the job is marked failed rather than
 * retried.
 */
package nl.ns.android.activity.start.workers

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import nl.ns.lib.pushmessaging.domain.usecase.SyncNotificationChannels
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Syncs the notification channels that are stored within the Android API.
 */
class SyncNotificationChannelsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val syncNotificationChannels: SyncNotificationChannels by inject()

    override suspend fun doWork(): Result {
        Timber.d("SyncNotificationChannelsWorker")
        return try {
            // Notification channels only exist from Android O on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                syncNotificationChannels()
            }
            // Older devices also report success, so a run with nothing to do is not treated as an
            // error.
            Result.success()
        } catch (e: Exception) {
            Timber.w(e)
            // A failed sync is not retried.
            Result.failure()
        }
    }

    companion object {
        /**
         * Builds a one-time request that waits for a connected network and starts no sooner than 7
         * seconds after enqueueing.
         */
        fun createRequest(): WorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            return OneTimeWorkRequestBuilder<SyncNotificationChannelsWorker>()
                .setConstraints(constraints)
                .setInitialDelay(7, TimeUnit.SECONDS)
                .build()
        }
    }
}
