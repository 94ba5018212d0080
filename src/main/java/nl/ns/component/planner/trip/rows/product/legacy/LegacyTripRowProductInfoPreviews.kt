/*
 * Previews LegacyTripRowProductInfo for different transport products. Each previewX function
 * copies TEST_TRIP_ROW with a leg built from TEST_LEG, TEST_LEG_CANCELLED or
 * TEST_LEG_ALTERNATIVE_TRANSPORT, overriding only the product and sometimes a duration. Each
 * previewX has a matching clockedX function that calls it inside ProvideClock, so the same row can
 * be checked with and without that wrapper. Two different duration fields are overridden. The
 * leg's duration uses label and accessibilityLabel, while the product's duration uses text,
 * accessibilityText and color. TEST_LEG_DURATION_SHORT, at the bottom of the file, supplies the
 * shared short leg duration.
 */
package nl.ns.component.planner.trip.rows.product.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_ALTERNATIVE_TRANSPORT
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_LEG_DURATION
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_BIKE
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_BUS
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_CAR
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_EUROSTAR
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY_DIRECT
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_METRO
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_SPRINTER
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_TAXI
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.core.travelplanner.domain.model.TestTrainNotesCanceled

/**
 * The simplest case: only the product differs from TEST_LEG, so every other field of the row comes
 * from the test templates.
 */
@Preview
@Composable
private fun previewBus() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_BUS
            )
        )
    )
}

/**
 * The clocked functions add nothing but the ProvideClock wrapper, so any change to a previewX
 * function also shows up in its clocked twin.
 */
@Preview
@Composable
private fun clockedAlternativeTransport() {
    ProvideClock {
        previewAlternativeTransport()
    }
}

@Preview
@Composable
private fun clockedIntercityDirect() {
    ProvideClock {
        previewIntercityDirect()
    }
}

@Preview
@Composable
private fun previewIntercity() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_INTERCITY
            )
        )
    )
}

@Preview
@Composable
private fun clockedEurostar() {
    ProvideClock {
        previewEurostar()
    }
}

/**
 * The override here is the leg duration, not the product duration: TEST_LEG_DURATION_SHORT
 * replaces the leg's label and accessibilityLabel with "5 min." and "5 minutes".
 */
@Preview
@Composable
private fun previewBike() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_BIKE,
                duration = TEST_LEG_DURATION_SHORT
            )
        )
    )
}

@Preview
@Composable
private fun clockedIntercity() {
    ProvideClock {
        previewIntercity()
    }
}

@Preview
@Composable
private fun clockedBus() {
    ProvideClock {
        previewBus()
    }
}

@Preview
@Composable
private fun clockedCar() {
    ProvideClock {
        previewCar()
    }
}

@Preview
@Composable
private fun clockedSprinterCancelled() {
    ProvideClock {
        previewSprinterCancelled()
    }
}

/**
 * Starts from TEST_LEG_CANCELLED and replaces the product's notes with TestTrainNotesCanceled.
 * Because duration is copied with ?.copy, a template whose duration is null stays null, and the
 * "text-subtle" colour override is then silently dropped.
 */
@Preview
@Composable
private fun previewSprinterCancelled() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG_CANCELLED.copy(
                product = TEST_PRODUCT_SPRINTER.copy(
                    duration = TEST_PRODUCT_SPRINTER.duration?.copy(
                        color = "text-subtle"
                    ),
                    notes = TestTrainNotesCanceled(
                        productName = "Blauwnet Sprinter",
                        direction = "Zwolle"
                    )
                )
            )
        )
    )
}

@Preview
@Composable
private fun clockedWalk() {
    ProvideClock {
        previewWalk()
    }
}

@Preview
@Composable
private fun clockedMetroCancelled() {
    ProvideClock {
        previewMetroCancelled()
    }
}

@Preview
@Composable
private fun previewEurostar() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_EUROSTAR
            )
        )
    )
}

/**
 * Changes only the product duration's text to "5 min.", whereas previewBike and previewTaxi change
 * the leg duration; the two previews show the two different fields.
 */
@Preview
@Composable
private fun previewWalk() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_WALK.copy(
                    duration = TEST_PRODUCT_WALK.duration?.copy(
                        text = "5 min."
                    )
                )
            )
        )
    )
}

@Preview
@Composable
private fun clockedIntercityDuration() {
    ProvideClock {
        previewIntercityDuration()
    }
}

/**
 * Sets both the visible duration text "11:45 h." and its accessibility text, so a longer duration
 * string and its spoken form can be checked together; like the other ?.copy calls, it has no
 * effect if the template duration is null.
 */
@Preview
@Composable
private fun previewIntercityDuration() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_INTERCITY.copy(
                    duration = TEST_PRODUCT_INTERCITY.duration?.copy(
                        text = "11:45 h.",
                        accessibilityText = "11 hours and 45 minutes."
                    )
                )
            )
        )
    )
}

/**
 * Uses TEST_LEG_ALTERNATIVE_TRANSPORT as the whole leg without any copy, so its product, notes and
 * durations all come from that template.
 */
@Preview
@Composable
private fun previewAlternativeTransport() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG_ALTERNATIVE_TRANSPORT
        )
    )
}

@Preview
@Composable
private fun previewCar() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_CAR
            )
        )
    )
}

@Preview
@Composable
private fun previewIntercityDirect() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_INTERCITY_DIRECT
            )
        )
    )
}

@Preview
@Composable
private fun clockedTaxi() {
    ProvideClock {
        previewTaxi()
    }
}

/**
 * Same leg-duration override as previewBike, applied to the taxi product.
 */
@Preview
@Composable
private fun previewTaxi() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_TAXI,
                duration = TEST_LEG_DURATION_SHORT
            )
        )
    )
}

/**
 * Follows the same pattern as previewSprinterCancelled, with a metro product and different product
 * name and direction values for TestTrainNotesCanceled.
 */
@Preview
@Composable
private fun previewMetroCancelled() {
    LegacyTripRowProductInfo(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG_CANCELLED.copy(
                product = TEST_PRODUCT_METRO.copy(
                    duration = TEST_PRODUCT_METRO.duration?.copy(
                        color = "text-subtle",
                    ),
                    notes = TestTrainNotesCanceled(
                        productName = "RET Metro E",
                        direction = "Den Haag Centraal"
                    )
                )
            )
        )
    )
}

@Preview
@Composable
private fun clockedBike() {
    ProvideClock {
        previewBike()
    }
}

/**
 * Private to this file; the shared-modality preview file declares its own private value with the
 * same name and contents, so changing one does not change the other.
 */
private val TEST_LEG_DURATION_SHORT = TEST_LEG_DURATION.copy(
    label = "5 min.",
    accessibilityLabel = "5 minutes",
)
