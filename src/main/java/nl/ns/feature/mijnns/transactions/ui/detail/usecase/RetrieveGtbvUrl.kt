/*
 * Picks the GTBV link for a transaction type and the current environment. Fixed environments get a
 * string resource, while a dynamic environment gets a URL built from its API base URL plus a path
 * that depends on the type.
 */
package nl.ns.feature.mijnns.transactions.ui.detail.usecase

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.lib.mijnns.legacy.transactions.TransactionType

class RetrieveGtbvUrl(private val getEnvironment: GetEnvironment) {
    operator fun invoke(transactionType: TransactionType): ResString {
        val environment = getEnvironment()
        return when (transactionType) {
            // Business transactions use one resource across test, acceptance and production; only
            // dynamic environments differ.
            TransactionType.BUSINESS -> when (environment) {
                Environment.Test, Environment.Acceptance, Environment.Production -> ResString.ResId(R.string.mijn_ns_link_business_home)
                is Environment.Dynamic -> ResString.String(environment.apiBaseUrl("/gtbv-business/"))
            }

            // Private and EMV transactions share a link, and test and acceptance both use the
            // acceptance resource.
            TransactionType.PRIVATE, TransactionType.EMV -> when (environment) {
                Environment.Production -> ResString.ResId(R.string.transaction_detail_gtbv_url_prod)
                Environment.Test, Environment.Acceptance -> ResString.ResId(R.string.transaction_detail_gtbv_url_acc)
                is Environment.Dynamic -> ResString.String(environment.apiBaseUrl("/gtbv/"))
            }
        }
    }
}
