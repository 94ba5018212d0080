/*
 * Shows a leg's track for its origin or destination as small text, and only when getTrackString
 * returns a value for that stop and the leg's product. getTextColor picks the colour: a specified
 * override for the leg comes first, then the alert colour when the actual track is set and differs
 * from the planned one, else the default. The previews wrap the row in NesTheme to show an
 * unchanged, a changed, a missing and a bus track.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.track.getTrackString
import nl.ns.component.planner.trip.overrideColor
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_BUS
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TripRowTrack(
    leg: Leg,
    originDestination: TripOriginDestination,
    modifier: Modifier = Modifier
) {

    // The Context is read from the composition and passed to getTrackString.
    val applicationContext = LocalContext.current

    val track: String? =
        getTrackString(applicationContext, originDestination, leg.product)

    // A null track emits nothing, so the row takes no space and the modifier is not applied.
    track?.let { text ->

        NesText(
            modifier = modifier,
            text = text,
            color = leg.getTextColor(originDestination),
            style = NesTypography.textSm
        )

    }

}

// The leg's own colour wins; otherwise a changed track is shown in the alert colour.
@Composable
private fun Leg.getTextColor(destination: TripOriginDestination) =
    overrideColor(this).takeIf { it.isSpecified } ?: if (destination.actualTrack != null && destination.actualTrack != destination.plannedTrack) (NesTheme.colors.textAlert) else (NesTheme.colors.textDefault)

@Preview(showBackground = true)
@Composable
fun TrainOnTrack1() {
    NesTheme {
        TripRowTrack(
            leg = TestDummies.train,
            originDestination = TestDummies.origin,
        )
    }
}

/**
 * Planned "1" and actual "3a" differ, so the alert colour is used unless the leg overrides it.
 */
@Preview(showBackground = true)
@Composable
fun TrainAlteredTrack() {
    NesTheme {
        TripRowTrack(
            leg = TestDummies.train,
            originDestination = TripOriginDestination(
                plannedDateTime = TestDummies.timeOfTrain,
                actualDateTime = TestDummies.timeOfTrain,
                plannedTrack = "1",
                actualTrack = "3a",
            )
        )
    }
}

/**
 * A null actualTrack skips the alert branch, so the default colour is used.
 */
@Preview(showBackground = true)
@Composable
fun CancelledTrain() {
    NesTheme {
        TripRowTrack(
            leg = TestDummies.train,
            originDestination = TripOriginDestination(
                plannedDateTime = TestDummies.timeOfTrain,
                actualDateTime = TestDummies.timeOfTrain,
                plannedTrack = "3a",
                actualTrack = null,
            )
        )
    }
}

/**
 * Tracks are equal and the product is a bus, so getTrackString works on the bus product.
 */
@Preview(showBackground = true)
@Composable
fun BusOnPlatform1() {
    NesTheme {
        TripRowTrack(
            leg = TestDummies.bus,
            originDestination = TripOriginDestination(
                plannedDateTime = TestDummies.timeOfTrain,
                actualDateTime = TestDummies.timeOfTrain,
                plannedTrack = "1",
                actualTrack = "1",
            )
        )
    }
}

/**
 * The bus leg is TEST_LEG with only its product swapped.
 */
private object TestDummies {
    val train = TEST_LEG
    val bus = TEST_LEG.copy(product = TEST_PRODUCT_BUS)
    val origin = TEST_LEG.origin
    val timeOfTrain = TEST_DEPARTURE_TIME
}
