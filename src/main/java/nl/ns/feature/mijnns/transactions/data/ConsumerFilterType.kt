/*
 * Lists the consumer filters for transactions, each pairing the value sent as a query parameter
 * with a label string resource and an icon drawable.
 */
package nl.ns.feature.mijnns.transactions.data

import nl.ns.framework.localization.content.legacy.R

enum class ConsumerFilterType(
    val queryParamValue: String,
    val textResourceId: Int,
    val drawable: Int,
    val hideForEmv: Boolean = false
) {
    PRIVATE("PRIVATE", R.string.mijnsn_consumer_filter_private, nl.ns.feature.mijnns.transactions.R.drawable.filter_prive_off),
    BUSINESS("BUSINESS", R.string.mijnsn_consumer_filter_business, nl.ns.feature.mijnns.transactions.R.drawable.filter_zakelijk_off),
    COMMUTING("COMMUTING", R.string.mijnsn_consumer_filter_commuting, nl.ns.feature.mijnns.transactions.R.drawable.filter_woonwerk_off),
    /**
     * MISSING_CICO reuses the commuting icon instead of having one of its own.
     */
    MISSING_CICO("MISSING_CICO", R.string.mijnsn_consumer_filter_missing_cico, nl.ns.feature.mijnns.transactions.R.drawable.filter_woonwerk_off),
    ONLY_JOURNEY("ONLY_JOURNEY", R.string.mijnsn_consumer_filter_only_journey, nl.ns.feature.mijnns.transactions.R.drawable.filter_trein_off),
    /**
     * Only ONLY_TOPUP and ONLY_SALE set hideForEmv to true; every other entry keeps the default
     * false.
     */
    ONLY_TOPUP("ONLY_TOPUP", R.string.mijnsn_consumer_filter_only_topup, nl.ns.feature.mijnns.transactions.R.drawable.filter_trein_off, true),
    ONLY_SALE("ONLY_SALE", R.string.mijnsn_consumer_filter_only_sale, nl.ns.feature.mijnns.transactions.R.drawable.filter_trein_off, true)
}
