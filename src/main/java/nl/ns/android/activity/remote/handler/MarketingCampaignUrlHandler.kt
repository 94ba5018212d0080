/*
 * Turns NS-domain marketing campaign links into app destinations. canHandle filters them with the
 * path checks from MarketingCampaignUrlHandlerKt. createDestination should only get URLs that
 * canHandle accepted: it maps the planner campaign to an empty travel planner and the app-support
 * campaign to a help screen.
 */
package nl.ns.android.activity.remote.handler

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
    /**
     * Recomputed on every read, so the current language and remote config value are used each
     * time. For a language code "NL" the key is app_support_url_nl, and the matching built-in URL
     * below is passed as the lookup default.
     */
    private val appSupportUrl: String
        get() {
            val language = getLanguage()
            val key = "app_support_url_${language.code.lowercase()}"
            val default =
                when (language) {
                    Language.NL -> APP_SUPPORT_DEFAULT_URL_NL
                    Language.EN -> APP_SUPPORT_DEFAULT_URL_EN
                }
            return remoteConfigRepository.getString(key = key, defaultValue = default)
        }

    override fun canHandle(url: String): Boolean {
        return url.toHttpUrlOrNull()?.takeIf { it.isNSDomain() }?.let {
            it.isPlannerCampaign() || it.isAppSupportCampaign()
        } ?: false
    }

    override suspend fun createDestination(url: String): DeepLinkDestination {
        // toHttpUrl throws on an unparsable string, and error below throws for any other campaign,
        // so callers rely on canHandle having returned true first.
        val httpUrl = url.toHttpUrl()
        return when {
            httpUrl.isPlannerCampaign() -> DeepLinkDestination.TravelPlanner(travelRequest = null)
            httpUrl.isAppSupportCampaign() ->
                DeepLinkDestination.HelpScreen(url = appSupportUrl)
            else -> error("Unexpected campaign: ${httpUrl.getCampaignPath()}")
        }
    }

    companion object {
        private const val APP_SUPPORT_DEFAULT_URL_NL =
            "https://nswebapp.nsapp-p.cla.ns.nl/nl/default/page/app-support"
        private const val APP_SUPPORT_DEFAULT_URL_EN =
            "https://nswebapp.nsapp-p.cla.ns.nl/en/default/page/app-support"
    }
}
