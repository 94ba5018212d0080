/*
 * Builds the web flow URL for the current network environment. Production, acceptance and test
 * each use a fixed host with the configured language code as the last path segment. A dynamic
 * environment derives the URL from its API base path and leaves the language out.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.Environment

class GetSharedModalityWebFlowUrl(
    private val environment: Environment,
    private val getConfiguredLanguage: GetConfiguredLanguage
) {

    fun invoke(): String {
        // The language is read on every call, so a changed language setting shows up in the next
        // URL built.
        val lang = getConfiguredLanguage().code
        return when (val env = environment) {
            is Environment.Production -> "https://webflow-p.transit.example/$lang"
            is Environment.Acceptance -> "https://webflow-a.transit.example/$lang"
            is Environment.Test -> "https://webflow-o.transit.example/$lang"
            is Environment.Dynamic -> env.apiBaseUrl("/nswebapp/")
        }
    }
}
