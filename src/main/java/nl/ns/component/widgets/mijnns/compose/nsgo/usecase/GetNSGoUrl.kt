/*
 * Builds an NS Go link. The host is chosen from the current environment, an optional path is
 * appended, and then the language and a fixed ref are added as query parameters.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo.usecase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Returns a clickable URL for NS Go
 *
 * Note: this does not create a "login" like URL
 */
class GetNSGoUrl(
    private val environment: Environment,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) {
    /**
     * A getter, so it is evaluated on every invoke; Dynamic environments build the base from
     * apiBaseUrl with the /nsgo/ path.
     */
    private val baseUrl: String
        get() {
            return when (environment) {
                Environment.Production -> "https://app.nsgo.nl"
                Environment.Acceptance -> "https://acceptance.nsgo.nl"
                Environment.Test -> "https://test.nsgo.nl"
                is Environment.Dynamic -> environment.apiBaseUrl("/nsgo/")
            }
        }

    operator fun invoke(urlPath: String = ""): String {
        val baseUrl = this.baseUrl
        val language = getConfiguredLanguage()
        // Only Dutch maps to nl-NL; every other language falls back to en.
        val languageString = if (language == Language.NL) "nl-NL" else "en"
        val builder = baseUrl
            .toHttpUrl()
            .newBuilder()
        val path = urlPath.removePrefix("/")
        if (path.isNotEmpty()) {
            builder.addPathSegments(path)
        }
        return builder
            .addQueryParameter("locale", languageString)
            .addQueryParameter("ref", "ns-app-link")
            .build()
            .toString()
    }
}
