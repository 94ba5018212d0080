/*
 * Initializes the Qualtrics project in the background through WorkManager, but only when the user
 * has granted consent for the Qualtrics SDK. The Qualtrics client and consent manager come from
 * Koin. `doWork` checks consent and then suspends in `initializeProject` while the SDK runs its
 * callbacks. Initialization triggers project evaluation, and `ProjectEvaluationCallback` resumes
 * the worker when evaluation finishes. `createRequest` builds the one-time request that enqueues
 * this worker once a network connection is available.
 */
package nl.ns.framework.feedback

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.qualtrics.digital.IQualtricsProjectInitializationCallback
import com.qualtrics.digital.InitializationResult
import com.qualtrics.digital.Qualtrics
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager
import nl.ns.framework.feedback.QualtricsFeedbackManagerImpl.Companion.BRAND_ID
import nl.ns.framework.feedback.QualtricsFeedbackManagerImpl.Companion.NS_APP_SURVEYS_PROJECT_ID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.resumeWithException

class InitializeQualtricsWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters),
    KoinComponent {
    private val qualtrics by inject<Qualtrics>()
    private val consentManager by inject<CookieConsentManager>()

    /**
     * Bridges the SDK's callback chain into a suspend call. The coroutine resumes only after
     * initialization completes and the evaluation it starts reports back.
     */
    @Suppress("SuspendFunctionOnCoroutineScope")
    private suspend fun initializeProject(context: Context) =
        suspendCancellableCoroutine<Unit> { continuation ->
            try {
                qualtrics.initializeProject(
                    BRAND_ID,
                    NS_APP_SURVEYS_PROJECT_ID,
                    context,
                    object : IQualtricsProjectInitializationCallback {
                        // The per-project initialization results in the map are not inspected, so
                        // evaluation runs after every initialization callback.
                        override fun run(map: Map<String, InitializationResult>) {
                            qualtrics.evaluateProject(ProjectEvaluationCallback(continuation))
                        }
                    },
                )
            } catch (e: Exception) {
                // An exception thrown synchronously by the SDK is rethrown to the caller, but only
                // while the continuation is still waiting.
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
                return@suspendCancellableCoroutine
            }
        }

    @Suppress("ReturnCount")
    override suspend fun doWork(): Result {
        // Without consent the work reports success, so WorkManager neither retries nor touches the
        // SDK.
        if (!consentManager.getConsentStatusForSdk(CookieConsent.Sdk.QUALTRICS).isGranted) {
            return Result.success()
        }

        initializeProject(context)

        return Result.success()
    }

    companion object {
        /**
         * The request requires a connected network, so WorkManager delays the run until one is
         * available.
         */
        fun createRequest(): OneTimeWorkRequest =
            OneTimeWorkRequest
                .Builder(InitializeQualtricsWorker::class.java)
                .setConstraints(
                    Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                ).build()
    }
}
