/*
 * Shows one indicator per journey leg, chosen by its stop type. A departure stop maps its
 * crowdedness to a rush status and draws NesRush. An arrival stop hands its punctuality to
 * PunctualityIndicator. Any other stop type draws nothing. The private content helper and the
 * previews render each indicator on its own inside the theme.
 */
package nl.ns.feature.train.details.views.route.leg.indicator

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.Crowdedness
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.nessie.components.rush.NesRush
import nl.ns.nessie.components.rush.NesRushStatus
import nl.ns.nessie.theme.NesTheme

@Composable
fun InfoIndicator(leg: JourneyLeg) {
    when (leg.stopType) {
        JourneyLeg.StopType.DEPARTURE -> {
            // A missing departure, missing crowdedness or unmapped value gives null, so nothing is
            // drawn.
            val status = leg.departure?.crowdedness?.toNesRushStatus()
            if (status != null) {
                NesRush(status = status)
            }
        }
        JourneyLeg.StopType.ARRIVAL -> {
            leg.arrival?.punctuality?.let {
                PunctualityIndicator(punctuality = it)
            }
        }
        else -> {}
    }
}

@Composable
private fun CrowdednessIndicatorContent(
    nesRushStatus: NesRushStatus? = null,
    punctuality: Int? = null
) {
    // When both arguments are given, the rush status wins; with neither, nothing is drawn.
    if (nesRushStatus != null) {
        NesRush(status = nesRushStatus)
    } else if (punctuality != null) {
        PunctualityIndicator(punctuality = punctuality)
    }
}

/**
 * Known levels map to a rush status, and any other value gives null, which callers read as draw
 * nothing.
 */
private fun Crowdedness.toNesRushStatus() = when (this) {
    Crowdedness.LOW -> NesRushStatus.calm
    Crowdedness.MEDIUM -> NesRushStatus.average
    Crowdedness.HIGH -> NesRushStatus.busy
    Crowdedness.UNKNOWN -> NesRushStatus.unknown
    else -> null
}

@Composable
private fun RushIndicatorPreview() {
    NesTheme {
        CrowdednessIndicatorContent(
            nesRushStatus = NesRushStatus.calm
        )
    }
}

@Composable
private fun PunctualityIndicatorPreview() {
    NesTheme {
        CrowdednessIndicatorContent(
            punctuality = 87
        )
    }
}
