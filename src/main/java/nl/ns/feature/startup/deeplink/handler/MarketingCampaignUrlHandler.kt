/*
 * Recognises campaign links and maps them to the travel planner or to the help screen. canHandle
 * parses the URL leniently and requires isNSDomain plus one of the two campaign pages.
 * createDestination then parses the URL strictly, so it must only be called for URLs that
 * canHandle accepted.
 */
package nl.ns.feature.startup.deeplink.handler

import nl.ns.android.activity.remote.utils.isNSDomain
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.remoteconfig.RemoteConfigRepository
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class MarketingCampaignUrlHandler(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val getLanguage: GetConfiguredLanguage,
) : DeepLinkHandler {
    override fun canHandle(url: String): Boolean {
        return url.toHttpUrlOrNull()?.let { httpUrl ->
            httpUrl.isNSDomain() && (httpUrl.isTravelPlannerPage() || httpUrl.isAppSupportPage())
        } ?: false
    }

    override suspend fun createDestination(url: String): DeepLinkDestination {
        val httpUrl = url.toHttpUrl()
        return if (httpUrl.isTravelPlannerPage()) {
            DeepLinkDestination.TravelPlanner(null)
        } else if (httpUrl.isAppSupportPage()) {
            // The help screen gets a language-specific URL from remote config, not the incoming
            // link.
            DeepLinkDestination.HelpScreen(appSupportUrl())
        } else {
            // Reached only if canHandle was skipped; error throws IllegalStateException.
            error("Unexpected campaign: ${httpUrl.secondPathSegment()}")
        }
    }

    private fun appSupportUrl(): String {
        val language = getLanguage()
        val languageCode = language.code.lowercase()
        // The key is built from the lowercased language code, and the hard-coded URL for that
        // language is the default.
        return remoteConfigRepository.getString(
                "app_support_url_$languageCode",
                when (language) {
                    Language.NL -> "https://support-app.example/nl/default/page/app-support"
                    Language.EN -> "https://support-app.example/en/default/page/app-support"
                }
            )
    }
}
