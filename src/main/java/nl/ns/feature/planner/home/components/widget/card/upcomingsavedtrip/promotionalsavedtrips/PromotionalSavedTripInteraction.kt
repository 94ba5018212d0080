/*
 * Bundles two click callbacks that default to no-ops, so callers may omit either.
 */
package nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip.promotionalsavedtrips

data class PromotionalSavedTripInteraction(
    val onSavedTripsButtonClick: () -> Unit = {},
    val onSavedTripsFeatureTipClick: () -> Unit = {})
