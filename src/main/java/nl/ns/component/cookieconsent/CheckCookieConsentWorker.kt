/*
 * Runs a one-time background check for cookie consent. When the feature flag is on and the
 * environment has a script id, it starts the consent status service, then starts the consent SDK
 * and suspends until the SDK reports back. After that it opens the banner activity if the SDK says
 * the banner should show. Each step begins only after the previous call returns, with the UI work
 * on the main dispatcher and the SDK start on IO.
 */
package nl.ns.component.cookieconsent

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckCookieConsentWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {
    /**
     * Koin resolves these delegates lazily, on first access inside doWork.
     */
    private val configuredLanguage: GetConfiguredLanguage by inject()
    private val environment: GetEnvironment by inject()
    private val oneTrustSdk: OTPublishersHeadlessSDK by inject()
    private val featureFlagRepository: FeatureFlagRepository by inject()

    /**
     * Dynamic environments map to null, which makes doWork return early.
     */
    private fun resolveScriptId(): String? =
        when (environment()) {
            Environment.Production -> "YOUR_ONETRUST_DOMAIN_ID"
            Environment.Acceptance -> "YOUR_ONETRUST_DOMAIN_ID-test"
            is Environment.Dynamic -> null
        }

    override suspend fun doWork(): Result {
        // The flag value is a Boolean used directly as the on/off switch.
        val featureFlag = featureFlagRepository[FeatureFlag.SingleValue.CookieConsent]
        val scriptIdTest = resolveScriptId()

        // Guard: Cookie consent is run only if the feature is enabled and a script id exists for the environment
        if (!featureFlag || scriptIdTest == null) {
            // Skipping still returns success, so WorkManager does not retry the job.
            return Result.success()
        }

        // Then, we register the consent status listener before starting the SDK
        withContext(Dispatchers.Main) {
            val updateConsentStatusIntent = Intent(
                applicationContext,
                UpdateConsentStatusService::class.java
            )

            applicationContext.startService(updateConsentStatusIntent)
        }

        // Next, start the SDK
        withContext(Dispatchers.IO) {
            // suspendCoroutine bridges the SDK callback: the coroutine waits here until onSuccess
            // resumes it or onFailure makes it throw.
            suspendCoroutine { continuation ->
                oneTrustSdk.startSDK(
                    "cdn.cookielaw.org",
                    scriptIdTest,
                    configuredLanguage().code,
                    OTSdkParams.SdkParamsBuilder().build(),
                    false,
                    object : OTCallback {
                        override fun onFailure(otErrorResponse: OTResponse) {
                            // The OTResponse is not passed on, and the bare IOException propagates
                            // out of doWork, so the banner step never runs.
                            continuation.resumeWithException(IOException())
                        }

                        override fun onSuccess(otSuccessResponse: OTResponse) {
                            continuation.resume(Unit)
                        }
                    }
                )
            }
        }

        // Finally, show the consent banner if it should be displayed
        if (oneTrustSdk.shouldShowBanner()) {
            withContext(Dispatchers.Main) {
                val cookieConsentBannerIntent = Intent(
                    applicationContext,
                    CookieConsentBannerActivity::class.java
                )
                // Needed because the activity is started from the application context rather than
                // from an activity.
                cookieConsentBannerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                applicationContext.startActivity(cookieConsentBannerIntent)
            }
        }

        // Returned whether or not the banner was shown.
        return Result.success()
    }

    companion object {
        /**
         * Builds a request with no constraints or input data.
         */
        fun createRequest(): OneTimeWorkRequest = OneTimeWorkRequestBuilder<CheckCookieConsentWorker>().build()
    }
}
