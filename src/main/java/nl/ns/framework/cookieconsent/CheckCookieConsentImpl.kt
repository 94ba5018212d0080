/*
 * Decides whether a cookie consent banner is needed. It picks a domain id from the current
 * environment and starts the consent SDK on the IO dispatcher with the configured language. It
 * waits for the SDK's callback, then runs the consent sync. Finally it asks the SDK whether the
 * banner should show.
 */
package nl.ns.framework.cookieconsent

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class CheckCookieConsentImpl(
    private val oneTrustSdk: OTPublishersHeadlessSDK,
    private val getLanguage: GetConfiguredLanguage,
    private val getEnvironment: GetEnvironment,
    private val syncCookieConsent: SyncCookieConsent,
) : CheckCookieConsent {

    /**
     * Dynamic environments get null, which makes invoke skip the SDK entirely.
     */
    private fun getDomainId() =
        when (getEnvironment.invoke()) {
            Environment.Production -> "018f0a0d-9857-7b59-89e0-362f17351ce3"
            Environment.Test, Environment.Acceptance -> "018f0a0d-9857-7b59-89e0-362f17351ce3-test"
            is Environment.Dynamic -> null
        }

    override suspend operator fun invoke(): CheckCookieConsent.Result {
        // Without a domain id nothing is started or synced.
        val domainId = getDomainId() ?: return CheckCookieConsent.Result.NO_ACTION_NEEDED

        withContext(Dispatchers.IO) {
            // Bridges the callback API into the coroutine; both callbacks resume with Unit, so a
            // failed start still continues to the sync and the banner check.
            suspendCoroutine { continuation ->
                oneTrustSdk.startSDK(
                    "cdn.cookielaw.org",
                    domainId,
                    getLanguage().code,
                    OTSdkParams.SdkParamsBuilder().build(),
                    false,
                    object : OTCallback {
                        override fun onSuccess(otSuccessResponse: OTResponse) {
                            continuation.resume(Unit)
                        }

                        override fun onFailure(otErrorResponse: OTResponse) {
                            continuation.resume(Unit)
                        }
                    },
                )
            }

            syncCookieConsent()
        }

        // Queried after the IO block, on the caller's dispatcher, once startup has settled.
        if (oneTrustSdk.shouldShowBanner()) {
            return CheckCookieConsent.Result.SHOW_BANNER
        }

        return CheckCookieConsent.Result.NO_ACTION_NEEDED
    }

    companion object
}
