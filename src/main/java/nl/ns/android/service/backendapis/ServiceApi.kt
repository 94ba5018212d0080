/*
 * Builds the web and feed URLs the app opens, picking the host from the injected environment and
 * the path or language parameter from the configured language. Each URL is a computed getter that
 * reads the language anew, so a language change shows up on the next read without rebuilding this
 * object. The customer service and about-app URLs also carry the app version under the versie
 * query key.
 */
package nl.ns.android.service.backendapis

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.Environment

/**
 * Fixed urls to services provided by NS.
 */
internal class ServiceApi internal constructor(
    private val currentEnvironment: Environment,
    private val versionName: String,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) {

    companion object {
        /**
         * Query key that carries versionName on the customer service and about-app URLs.
         */
        const val VERSIE_PARAM = "versie"
    }

    /**
     * Not a dynamic environment, only old prd and acc.
     */
    private val baseUrl: String
        get() =
            if (currentEnvironment == Environment.Production) {
                "https://faq.travelinfo.example"
            } else {
                "https://faq-staging.travelinfo.example"
            }

    val klantenServiceUrl: String
        get() =
            StringBuilder(baseUrl)
                .append(
                    if (getConfiguredLanguage().isDutch) {
                        "/v5/klantenservice/"
                    } else {
                        "/en/v5/customer-service/"
                    }
                )
                .append("?os=android")
                .append("&")
                .append(VERSIE_PARAM)
                .append("=")
                .append(versionName)
                .toString()

    /**
     * Acc is not available for legacy service, only front mobile service, so we always use prod;
     * a dynamic environment, such as a server on this machine, serves the news too.
     */
    val nieuwsUrl: String
        get() =
            StringBuilder(
                when (currentEnvironment) {
                    is Environment.Dynamic -> currentEnvironment.apiBaseUrl("").trimEnd('/')
                    else -> "https://faq.travelinfo.example"
                }
            )
                .append("/nieuws.json?os=android")
                .append(
                    if (getConfiguredLanguage().isDutch) {
                        "&lang=nl"
                    } else {
                        "&lang=en"
                    }
                )
                .toString()

    /**
     * Ignores the language. The when has no else branch, so any new Environment subtype needs its
     * own branch here before this compiles.
     */
    val ovFietsFeedbackUrl: String
        get() = when (currentEnvironment) {
            Environment.Production -> "https://feedback.mobilelab.example/v1/bike"
            Environment.Acceptance -> "https://feedback-acc.mobilelab.example/v1/bike"
            is Environment.Dynamic -> currentEnvironment.apiBaseUrl("/feedback/")
        }

    val overDezeAppUrl: String
        get() =
            StringBuilder(baseUrl)
                .append(if (getConfiguredLanguage().isDutch) "/v5/android/" else "/en/v5/android/")
                .append("?os=android")
                .append("&")
                .append(VERSIE_PARAM)
                .append("=")
                .append(versionName)
                .toString()
}
