/*
 * Compose previews that render TripRowLegMoreInfo for TEST_TRIP_ROW, each swapping in a copy of
 * TEST_LEG with one field changed: punctuality set to null or 50.0, or crowdedness set to UNKNOWN,
 * LOW, MEDIUM or HIGH. Every preview builds the same layers: a Box painted with the elevated
 * content background, then ProvideClock, then the component.
 */
package nl.ns.component.planner.trip.rows.legmoreinfo.legacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.nessie.theme.NesTokens

/**
 * Shows the leg with punctuality cleared to null; copy keeps every other TEST_LEG field, including
 * its crowdedness.
 */
@Preview(showBackground = true)
@Composable
private fun previewDefaultLegInBox() {
    // The same background color is repeated in every preview here, so only the leg data differs
    // between them.
    Box(modifier = Modifier.background(color = NesTokens.colors.contentBackgroundElevated)) {
        ProvideClock {
            TripRowLegMoreInfo(
                tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(punctuality = null))
            )
        }
    }
}

/**
 * Same setup as above, but punctuality is 50.0 instead of null.
 */
@Preview(showBackground = true)
@Composable
private fun previewDistanceLegInBox() {
    Box(modifier = Modifier.background(color = NesTokens.colors.contentBackgroundElevated)) {
        ProvideClock {
            TripRowLegMoreInfo(
                tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(punctuality = 50.0))
            )
        }
    }
}

/**
 * The four crowdedness previews below are public and change only crowdedness, so punctuality stays
 * as TEST_LEG defines it.
 */
@Composable
@Preview(showBackground = true)
fun previewUnknownCrowdednessInBox() {
    Box(modifier = Modifier.background(color = NesTokens.colors.contentBackgroundElevated)) {
        ProvideClock {
            TripRowLegMoreInfo(
                tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(crowdedness = CrowdednessForecast.UNKNOWN))
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun previewLowCrowdednessInBox() {
    Box(modifier = Modifier.background(color = NesTokens.colors.contentBackgroundElevated)) {
        ProvideClock {
            TripRowLegMoreInfo(
                tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(crowdedness = CrowdednessForecast.LOW))
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun previewMediumCrowdednessInBox() {
    Box(modifier = Modifier.background(color = NesTokens.colors.contentBackgroundElevated)) {
        ProvideClock {
            TripRowLegMoreInfo(
                tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(crowdedness = CrowdednessForecast.MEDIUM))
            )
        }
    }
}

/**
 * Highest crowdedness value shown, completing the UNKNOWN, LOW, MEDIUM, HIGH series.
 */
@Composable
@Preview(showBackground = true)
fun previewHighCrowdednessInBox() {
    Box(modifier = Modifier.background(color = NesTokens.colors.contentBackgroundElevated)) {
        ProvideClock {
            TripRowLegMoreInfo(
                tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(crowdedness = CrowdednessForecast.HIGH))
            )
        }
    }
}
