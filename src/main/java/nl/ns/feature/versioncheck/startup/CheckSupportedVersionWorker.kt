/*
 * Fetches the version result on the IO dispatcher in background work and, when it is unsupported,
 * opens the unsupported-version screen from the main thread. createRequest builds the one-time
 * request that only runs while connected, and any exception in either step ends the work as
 * failed.
 */
package nl.ns.feature.versioncheck.startup

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import nl.ns.feature.versioncheck.UnsupportedVersionActivity
import nl.ns.framework.threading.coroutines.DispatcherProvider
import nl.ns.lib.versioncheck.domain.model.VersionResult
import nl.ns.lib.versioncheck.domain.usecase.GetVersionResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CheckSupportedVersionWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Resolved lazily from Koin, since WorkManager constructs the worker with only context and
     * parameters.
     */
    private val getVersionResult: GetVersionResult by inject()
    private val dispatcherProvider: DispatcherProvider by inject()

    override suspend fun doWork(): Result = withContext(dispatcherProvider.io) {
        val result = try {
            getVersionResult()
        } catch (e: Exception) {
            Timber.w(e)
            // Returns failure rather than retry, so WorkManager does not reschedule this request.
            return@withContext Result.failure()
        }

        try {
            // The activity launch runs on the main thread; any other result launches nothing and
            // the work still succeeds.
            withContext(dispatcherProvider.mainThread) {
                if (result is VersionResult.Unsupported) {
                    // Show the unsupported version screen
                    val startIntent = UnsupportedVersionActivity.createIntent(applicationContext, result)
                    applicationContext.startActivity(startIntent)
                }
            }
        } catch (e: Exception) {
            Timber.w(e)
            return@withContext Result.failure()
        }

        return@withContext Result.success()
    }

    companion object {
        fun createRequest(): OneTimeWorkRequest {
            // WorkManager holds the request until a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            return OneTimeWorkRequestBuilder<CheckSupportedVersionWorker>()
                .setConstraints(constraints)
                .build()
        }
    }
}
