/*
 * Holds the storage key for the price-time-deal tip's enabled state.
 */
package nl.ns.lib.mivatec.data.tooltip

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal const val KEY_FEATURE_TIP_PRICE_TIME_DEAL = "KEY_FEATURE_TIP_PRICE_TIME_DEAL"
