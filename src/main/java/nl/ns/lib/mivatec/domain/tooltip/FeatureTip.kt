/*
 * Closed set of feature tips, with the price-time deal as its only case.
 */
package nl.ns.lib.mivatec.domain.tooltip

sealed interface FeatureTip {
    data object PriceTimeDeal : FeatureTip
}
