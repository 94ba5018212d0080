/*
 * Refreshes user profiles in the background once a network is available. createRequest builds the
 * one-time request to enqueue; when it runs, doWork gets RefreshUserProfiles from Koin and calls
 * it on the IO dispatcher.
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
import nl.ns.lib.account.domain.usecase.RefreshUserProfiles
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RefreshUserProfileWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val refreshUserProfiles: RefreshUserProfiles by inject()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            refreshUserProfiles()

            // Success is reported whenever the call returns without throwing, so a completed run
            // never asks for a retry.
            Result.success()
        }
    }

    companion object {
        fun createRequest(): OneTimeWorkRequest {
            // The request waits until a connected network is present before the worker starts.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            return OneTimeWorkRequestBuilder<RefreshUserProfileWorker>()
                .setConstraints(constraints)
                .build()
        }
    }
}
