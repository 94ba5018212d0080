/*
 * Enumerates the consumer filters, each pairing a string value with a label string resource and a
 * drawable resource.
 */
package nl.ns.android.activity.mijnns.data

import nl.ns.component.common.legacy.ui.R

/**
 * hideForEmv defaults to false; only ONLY_TOPUP and ONLY_SALE set it to true.
 */
enum class ConsumerFilterType(val queryParamValue: String, val textResourceId: Int, val drawable: Int, val hideForEmv: Boolean = false) {
    PRIVATE("PRIVATE", R.string.mijnsn_consumer_filter_private, nl.ns.spaghetti.R.drawable.filter_prive_off),
    BUSINESS("BUSINESS", R.string.mijnsn_consumer_filter_business, nl.ns.spaghetti.R.drawable.filter_zakelijk_off),
    COMMUTING("COMMUTING", R.string.mijnsn_consumer_filter_commuting, nl.ns.spaghetti.R.drawable.filter_woonwerk_off),
    /**
     * MISSING_CICO reuses the commuting drawable, and the last three filters share one drawable,
     * so the icon alone does not tell filters apart.
     */
    MISSING_CICO("MISSING_CICO", R.string.mijnsn_consumer_filter_missing_cico, nl.ns.spaghetti.R.drawable.filter_woonwerk_off),
    ONLY_JOURNEY("ONLY_JOURNEY", R.string.mijnsn_consumer_filter_only_journey, nl.ns.spaghetti.R.drawable.filter_trein_off),
    ONLY_TOPUP("ONLY_TOPUP", R.string.mijnsn_consumer_filter_only_topup, nl.ns.spaghetti.R.drawable.filter_trein_off, hideForEmv = true),
    ONLY_SALE("ONLY_SALE", R.string.mijnsn_consumer_filter_only_sale, nl.ns.spaghetti.R.drawable.filter_trein_off, hideForEmv = true)
}
