/*
 * Builds the EMV payment overview page URL for the current network environment, placing the given
 * xTat and the configured language code in the query string. Environment and language are read on
 * every call, so the result follows their current values.
 */
package nl.ns.component.widgets.mijnns.compose.emv

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment

class GetEmvPaymentOverviewUrl(
    private val getEnvironment: GetEnvironment,
    private val getConfiguredLanguage: GetConfiguredLanguage
) {
    operator fun invoke(xTat: String): String {
        val language = getConfiguredLanguage()

        // The when is exhaustive over Environment, giving each fixed environment its own host;
        // every Dynamic instance maps to the same host, whatever it holds.
        return when (getEnvironment()) {
            Environment.Production -> { "https://billing-p.example/emvbetaaloverzicht-page?xtat=$xTat&language=${language.code}" }
            Environment.Acceptance -> { "https://billing-s.example/emvbetaaloverzicht-page?xtat=$xTat&language=${language.code}" }
            Environment.Test -> { "https://billing-o.example/emvbetaaloverzicht-page?xtat=$xTat&language=${language.code}" }
            is Environment.Dynamic -> { "https://billing-x.example/emvbetaaloverzicht-page?xtat=$xTat&language=${language.code}" }
        }
    }
}
