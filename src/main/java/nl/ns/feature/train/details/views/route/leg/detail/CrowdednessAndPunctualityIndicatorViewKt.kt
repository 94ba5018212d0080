/*
 * Composables that pick one indicator for a journey leg, either a crowdedness badge or a
 * punctuality indicator, backed by a mapping from crowdedness to badge status.
 */
@file:JvmName("CrowdednessAndPunctualityIndicatorViewKt")

package nl.ns.feature.train.details.views.route.leg.detail

import androidx.compose.runtime.Composable

import nl.ns.core.travelplanner.domain.model.Crowdedness
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.nessie.components.rush.NesRush
import nl.ns.nessie.components.rush.NesRushStatus

@Composable
fun showRushOrPunctualityIndicator(
    status: NesRushStatus? = null,
    punctuality: Int? = null,
) {
    // Status is checked first, so when both values are given only the rush badge appears; when
    // neither is given, nothing is drawn.
    when {
        status != null -> NesRush(status)
        punctuality != null -> PunctualityIndicator(punctuality)
        else -> (Unit)
    }
}

@Composable
fun InfoIndicator(
    leg: JourneyLeg,
) {
    // Departure stops show crowdedness and arrival stops show punctuality. Any other stop type, or
    // a missing value, draws nothing.
    when (leg.stopType) {
        JourneyLeg.StopType.DEPARTURE -> leg.departure?.crowdedness.toRushStatus()?.let { NesRush(it) }
        JourneyLeg.StopType.ARRIVAL -> leg.arrival?.punctuality?.let { PunctualityIndicator(it) }
        else -> null
    }
}

/**
 * A null receiver falls to the else branch and yields null, which InfoIndicator treats as no
 * badge.
 */
private fun Crowdedness?.toRushStatus(): NesRushStatus? =
    when (this) {
        Crowdedness.LOW -> NesRushStatus.calm
        Crowdedness.MEDIUM -> NesRushStatus.average
        Crowdedness.HIGH -> NesRushStatus.busy
        Crowdedness.UNKNOWN -> NesRushStatus.unknown
        else -> null
    }
