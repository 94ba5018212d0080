/*
 * Checks in the background whether the installed app version is still supported and, if it is not,
 * opens the not-supported screen. createRequest builds a one-time request that waits for a network
 * connection. doWork runs the check on the IO dispatcher and switches to Main to start the
 * activity.
 */
package nl.ns.android.activity.versioncheck.work

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.ns.android.activity.versioncheck.VersionNotSupportedActivity
import nl.ns.lib.versioncheck.domain.model.SupportedVersionResult
import nl.ns.lib.versioncheck.domain.usecase.IsVersionSupported

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckSupportedVersionWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * Resolved lazily by Koin on first access, so a Koin definition for IsVersionSupported must be
     * loaded before doWork runs.
     */
    internal val isVersionSupported: IsVersionSupported by inject()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val result = isVersionSupported.execute()
                withContext(Dispatchers.Main) {
                    // Every result other than Supported is passed on to the activity.
                    if (result !is SupportedVersionResult.Supported) {
                        VersionNotSupportedActivity.start(context, result)
                    }
                }
                return@withContext Result.success()
            } catch (e: Exception) {
                // An exception from the check or the activity start ends the work as failed, shows
                // nothing and asks for no retry.
                Result.failure()
            }
        }
    }

    companion object {
        fun createRequest(): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            return OneTimeWorkRequestBuilder<CheckSupportedVersionWorker>()
                .setConstraints(constraints)
                .build()
        }
    }
}
