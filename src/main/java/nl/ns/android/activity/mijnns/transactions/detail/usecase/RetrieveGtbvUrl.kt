/*
 * Picks the base address for the current environment and turns it into an authenticated address.
 * Production and acceptance read fixed string resources, while a dynamic environment builds the
 * address from its own API base with the "/gtbv/" path.
 */
package nl.ns.android.activity.mijnns.transactions.detail.usecase

import android.content.res.Resources
import nl.ns.framework.localization.content.R
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.authentication.usecase.RetrieveAuthenticatedUrl

class RetrieveGtbvUrl(
    private val retrieveAuthenticatedUrl: RetrieveAuthenticatedUrl,
    private val getEnvironment: GetEnvironment,
    private val resources: Resources
) {
    suspend operator fun invoke(): String? {
        val baseUrl = when (val environment = getEnvironment()) {
            Environment.Production -> resources.getString(R.string.transaction_detail_gtbv_url_prod)
            Environment.Acceptance -> resources.getString(R.string.transaction_detail_gtbv_url_acc)
            is Environment.Dynamic -> environment.apiBaseUrl("/gtbv/")
        }
        // The result is nullable, so callers must handle a missing address.
        return retrieveAuthenticatedUrl.retrieveWithFallback(baseUrl)
    }
}
