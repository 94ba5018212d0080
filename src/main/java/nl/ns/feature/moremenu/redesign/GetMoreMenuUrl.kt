/*
 * Builds the web page URL that a more-menu entry opens. The invoke operator reads a feature flag,
 * the configured language and the current environment. It asks the chosen Type for a base URL from
 * the flag and language, then rewrites the host segment to match the environment. Each Type maps
 * the flag and language to one fixed URL.
 */
package nl.ns.feature.moremenu.redesign

import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment

class GetMoreMenuUrl(
    private val featureFlagRepository: FeatureFlagRepository,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getEnvironment: GetEnvironment,
) {
    operator fun invoke(type: Type): String {
        // The flag is read again on every call and nothing is cached, so a change takes effect on
        // the next request.
        val isFeatureEnabled = featureFlagRepository.get(FeatureFlag.SingleValue.OCPWebViews)
        val language = getConfiguredLanguage()
        val currentEnvironment = getEnvironment()

        val baseUrl = type.getUrl(
            ocpEnabled = isFeatureEnabled,
            language = language,
        )

        // Production hosts are rewritten to the host of the current environment
        return when (currentEnvironment) {
            // The when covers every Environment subtype, so a new subtype will not compile until
            // it is mapped here. replace swaps every occurrence of mobile-p; the OCP URLs contain
            // mobile-o instead, so they come back unchanged in all environments.
            Environment.Production -> baseUrl
            Environment.Acceptance -> {
                baseUrl.replace("mobile-p", "mobile-a")
            }

            Environment.Test -> {
                baseUrl.replace("mobile-p", "mobile-o")
            }

            is Environment.Dynamic -> {
                // Every Dynamic instance maps to the same host, whatever it carries.
                baseUrl.replace("mobile-p", "mobile-x")
            }
        }
    }

    /**
     * The flag picks between the portal-v3 and portal hosts, and the language picks the path; for
     * example, Support with the flag off and EN gives the portal.mobile-p help page.
     */
    sealed interface Type {
        fun getUrl(ocpEnabled: Boolean, language: Language): String

        data object Support : Type {
            override fun getUrl(ocpEnabled: Boolean, language: Language): String {
                if (ocpEnabled) {
                    return when (language) {
                        Language.NL ->
                            "https://portal-v3.mobile-o.cloud.example/nl/default/page/help-dutch"
                        Language.EN ->
                            "https://portal-v3.mobile-o.cloud.example/en/default/page/help/"
                    }
                }

                return when (language) {
                    Language.NL ->
                        "https://portal.mobile-p.cloud.example/nl/default/page/help"
                    Language.EN ->
                        "https://portal.mobile-p.cloud.example/en/default/page/help"
                }
            }
        }

        data object SharedMobility : Type {
            override fun getUrl(ocpEnabled: Boolean, language: Language): String {
                if (ocpEnabled) {
                    return when (language) {
                        Language.NL ->
                            "https://portal-v3.mobile-o.cloud.example/nl/default/page/shared-mobility-dutch/"
                        Language.EN ->
                            "https://portal-v3.mobile-o.cloud.example/en/default/page/shared-mobility/"
                    }
                }

                return when (language) {
                    Language.NL ->
                        "https://portal.mobile-p.cloud.example/nl/default/page/shared-mobility/"
                    Language.EN ->
                        "https://portal.mobile-p.cloud.example/en/default/page/shared-mobility/"
                }
            }
        }
    }
}
