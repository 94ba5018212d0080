/*
 * Declares the events a trips list screen reports for user actions, such as paging, changing
 * modality, refreshing, opening a trip and dismissing tips or toasts. It also provides a shared
 * implementation in which every event is ignored.
 */
package nl.ns.component.planner.trip.list.interaction

import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip
import nl.ns.core.travelplanner.domain.model.Trip

internal interface TripsListInteraction {

    fun onEarlierClick()

    fun onLaterClick()

    /**
     * The terminus may be null, while a modality is always given.
     */
    fun onModalityChange(terminus: Terminus?, modality: PlannableModality)

    fun onRefresh()

    fun onTripClick(trip: Trip)

    fun onFeatureTipDismissed(tip: FeatureTip)

    /**
     * All disruption ids tied to the clicked message arrive together as one list.
     */
    fun onDisruptionMessageClick(disruptionIds: List<String>)

    fun onWarningToastDismissed()
}

/**
 * A stateless object whose callbacks all ignore their arguments. It fits any place where an
 * interaction is required but no reaction is wanted.
 */
internal val dummyTripsListInteraction = object : TripsListInteraction {

    override fun onEarlierClick() {
        // No-op
    }

    override fun onLaterClick() {
        // No-op
    }

    override fun onModalityChange(terminus: Terminus?, modality: PlannableModality) {
        // No-op
    }

    override fun onRefresh() {
        // No-op
    }

    override fun onTripClick(trip: Trip) {
        // No-op
    }

    override fun onFeatureTipDismissed(tip: FeatureTip) {
        // No-op
    }

    override fun onDisruptionMessageClick(disruptionIds: List<String>) {
        // No-op
    }

    override fun onWarningToastDismissed() {
        // No-op
    }
}
