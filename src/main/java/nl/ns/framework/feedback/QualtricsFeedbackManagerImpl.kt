/*
 * Shows Qualtrics intercepts on request, gated by the user's consent for the Qualtrics SDK.
 * `triggerIntercept` checks consent, writes embedded properties, and then suspends while Qualtrics
 * evaluates the intercept. `InterceptCallback` receives that result and calls back into
 * `showSurvey` to display the survey, resuming with whether it was shown. The companion constants
 * identify the brand, the project and the fixed property keys.
 */
package nl.ns.framework.feedback

import android.content.Context
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.TargetingResult
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager
import nl.ns.framework.localization.GetConfiguredLanguage
import kotlin.coroutines.resume

class QualtricsFeedbackManagerImpl(
    private val context: Context,
    private val qualtrics: Qualtrics,
    private val versionName: String,
    private val cookieConsentManager: CookieConsentManager,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) : QualtricsFeedbackManager {
    /**
     * The language, platform and version keys are written first, so a caller property that reuses
     * one of those keys overwrites them.
     */
    private fun applyEmbeddedProperties(embeddedProperties: Array<EmbeddedProperty<*>>) {
        qualtrics.properties.setString(EMBEDDED_PROPERTY_LANGUAGE_KEY, getConfiguredLanguage().code)
        qualtrics.properties.setString(EMBEDDED_PROPERTY_PLATFORM_KEY, "Android")
        qualtrics.properties.setString(EMBEDDED_PROPERTY_VERSION_KEY, versionName)
        embeddedProperties.forEach {
            // Booleans are stored as strings, so true becomes "true". Numbers keep their numeric
            // type.
            when (it) {
                is StringProperty, is BooleanProperty -> {
                    qualtrics.properties.setString(it.key, it.value.toString())
                }

                is NumberProperty -> {
                    qualtrics.properties.setNumber(it.key, it.value)
                }
            }
        }
    }

    /**
     * @param result non null which is has passed the evaluation
     * @return true if the intercept was displayed, false otherwise.
     */
    internal fun showSurvey(
        interceptId: String,
        result: TargetingResult,
        skipPrompt: Boolean,
    ): Boolean =
        if (skipPrompt) {
            // Skipping the prompt opens the survey URL directly. The impression and click are
            // therefore recorded by hand, because no prompt exists to record them.
            result.recordImpression()
            result.recordClick()
            qualtrics.displayTarget(
                context,
                result.surveyUrl,
            )
        } else {
            // Without `skipPrompt`, Qualtrics shows its own prompt for the intercept.
            qualtrics.displayIntercept(context, interceptId)
        }

    @Suppress("BooleanPropertyNaming")
    override suspend fun triggerIntercept(
        interceptId: String,
        embeddedProperties: Array<EmbeddedProperty<*>>,
        skipPrompt: Boolean,
    ): Boolean {
        // Without consent nothing is sent to Qualtrics, and the call reports that no intercept was
        // shown.
        if (!cookieConsentManager.getConsentStatusForSdk(CookieConsent.Sdk.QUALTRICS).isGranted) {
            return false
        }

        applyEmbeddedProperties(embeddedProperties)

        // Suspends until `InterceptCallback` resumes with the display result.
        return suspendCancellableCoroutine { continuation ->
            try {
                qualtrics.evaluateIntercept(
                    interceptId,
                    InterceptCallback(continuation, this, interceptId, skipPrompt),
                )
            } catch (_: Exception) {
                // A synchronous SDK failure is reported as false instead of propagating.
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
        }
    }

    companion object {
        const val BRAND_ID = "ns"

        const val NS_APP_SURVEYS_PROJECT_ID = "YOUR_QUALTRICS_PROJECT_ID"

        const val EMBEDDED_PROPERTY_PLATFORM_KEY = "platformType"
        const val EMBEDDED_PROPERTY_VERSION_KEY = "usedVersion"
        const val EMBEDDED_PROPERTY_LANGUAGE_KEY = "language"
    }
}
