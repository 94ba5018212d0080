/*
 * Builds the web address a more-menu item opens. The item Type chooses a production URL from the
 * OCPWebViews flag and the configured language. invoke then rewrites that URL's portal-p host
 * segment to match the current environment, so every Type URL must contain portal-p for the
 * rewrite to work.
 */
package nl.ns.feature.moremenu.usecase

import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment

class GetMoreMenuItemDestinationUrl(
    private val featureFlagRepository: FeatureFlagRepository,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getEnvironment: GetEnvironment
) {

    operator fun invoke(type: Type): String {
        // The flag, language and environment are read again on every call, so a change to any of
        // them takes effect on the next lookup without caching.
        val useNewUrl = featureFlagRepository.get(FeatureFlag.SingleValue.OCPWebViews)
        val language = getConfiguredLanguage()
        val environment = getEnvironment()
        val prodUrl = type.getUrl(useNewUrl, language)
        // Non-production environments use the same URL with an environment-specific host part
        return when (environment) {
            Environment.Production -> prodUrl
            Environment.Acceptance -> prodUrl.replace("portal-p", "portal-a")
            is Environment.Dynamic -> prodUrl.replace("portal-p", "portal-x")
            Environment.Test -> prodUrl.replace("portal-p", "portal-o")
        }
    }

    /**
     * Each implementation maps the flag and language to a fixed URL. Because the when over
     * Language is used as an expression with no else branch, adding a language makes every getUrl
     * fail to compile until it handles that language.
     */
    sealed interface Type {
        fun getUrl(ocpEnabled: Boolean, language: Language): String

        data object Support : Type {
            override fun getUrl(ocpEnabled: Boolean, language: Language): String {
                // With the flag on, the Dutch path uses a separate page name with a -dutch suffix,
                // while the English one keeps the plain name.
                return if (ocpEnabled) {
                    when (language) {
                        Language.NL -> "https://webapp-v3.portal-p.cloud.example/nl/default/page/help-dutch"
                        Language.EN -> "https://webapp-v3.portal-p.cloud.example/en/default/page/help/"
                    }
                } else {
                    when (language) {
                        Language.NL -> "https://webapp.portal-p.cloud.example/nl/default/page/help"
                        Language.EN -> "https://webapp.portal-p.cloud.example/en/default/page/help"
                    }
                }
            }
        }

        data object SharedMobility : Type {
            override fun getUrl(ocpEnabled: Boolean, language: Language): String {
                return if (ocpEnabled) {
                    when (language) {
                        Language.NL -> "https://webapp-v3.portal-p.cloud.example/nl/default/page/shared-mobility-dutch/"
                        Language.EN -> "https://webapp-v3.portal-p.cloud.example/en/default/page/shared-mobility/"
                    }
                } else {
                    when (language) {
                        Language.NL -> "https://webapp.portal-p.cloud.example/nl/default/page/shared-mobility/"
                        Language.EN -> "https://webapp.portal-p.cloud.example/en/default/page/shared-mobility/"
                    }
                }
            }
        }
    }
}
