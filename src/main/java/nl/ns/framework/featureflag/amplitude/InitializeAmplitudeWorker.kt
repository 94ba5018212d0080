/*
 * Runs background work that prepares Amplitude experiments. It resolves its collaborators through
 * Koin and exits early when Amplitude consent is not granted. It then obtains the client and
 * fetches the variants on the IO dispatcher. Missing consent and a missing client both count as
 * success, so only a failed fetch reports failure. createRequest builds the one-time request that
 * callers enqueue.
 */
package nl.ns.framework.featureflag.amplitude

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class InitializeAmplitudeWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val experimentsClient by inject<GetAmplitudeExperimentsClient>()
    private val cookieConsentManager by inject<CookieConsentManager>()

    override suspend fun doWork(): Result {
        // Without consent, no client is built and no network fetch happens.
        if (cookieConsentManager.getConsentStatusForSdk(CookieConsent.Sdk.AMPLITUDE).isNotGranted) { return Result.success() }
        val experimentClient = experimentsClient.invoke()
            ?: return Result.success() // Client was not initialised because of missing key

        return try {
            withContext(Dispatchers.IO) {
                // fetch returns a future, and get blocks the IO thread until the variants arrive.
                // Any error thrown while waiting falls through to the catch block.
                experimentClient.fetch().get()
            }
            Result.success()
        } catch (exception: Exception) {
            // Failure rather than retry means WorkManager does not reschedule this work.
            Result.failure()
        }
    }

    companion object {
        fun createRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(InitializeAmplitudeWorker::class.java).build()
        }
    }
}
