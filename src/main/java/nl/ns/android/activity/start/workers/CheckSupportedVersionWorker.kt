/*
 * Background work that checks whether the installed app version is still supported and, if it is
 * not, opens the unsupported-version screen. Callers enqueue the request from the companion; the
 * check runs on the IO dispatcher, the screen is started on the main dispatcher, and any exception
 * ends the work as failed.
 */
package nl.ns.android.activity.start.workers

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

import timber.log.Timber

class CheckSupportedVersionWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params),
    KoinComponent {
    private val isVersionSupported: IsVersionSupported by inject()

    companion object {
        // WorkManager starts this work only once the device reports a connected network.
        fun createRequest(): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<CheckSupportedVersionWorker>()
                .setConstraints(
                    Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                ).build()
    }

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            try {
                val result = isVersionSupported.execute()

                // The unsupported-version screen is started from the main thread
                withContext(Dispatchers.Main) {
                    // Any result other than Supported is passed unchanged to the screen, whatever
                    // its subtype.
                    if (result !is SupportedVersionResult.Supported) {
                        VersionNotSupportedActivity.start(applicationContext, result)
                    }
                }

                Result.success()
            } catch (e: Exception) {
                Timber.w(e)
                Result.failure()
            }
        }
}
