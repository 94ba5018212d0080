/*
 * Builds preview screens that show lists of trip legs with fixed test data. Each screen has two
 * parts: a wrapper that calls ProvideTripRedesignState with DummyTripRedesignEnabledWithToggle,
 * and a body that wraps its content in ProvideClock. The body's clock is fixed 20 minutes after
 * the start of a test card's progress. Inside that clock, the body fills a padded, evenly spaced
 * LazyColumn through tripLegs. The nesting order is fixed: redesign state outermost, then the
 * clock, then the list. Every tripLegs call here uses dummyTripLegsInteractions, so the previews
 * have no live interaction handling.
 */
package nl.ns.component.planner.trip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Clock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.lib.tripdetails.domain.model.TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS
import nl.ns.lib.tripdetails.domain.model.TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION
import nl.ns.lib.tripdetails.domain.model.TEST_ORIGIN
import nl.ns.lib.tripdetails.domain.model.TEST_DESTINATION
import nl.ns.lib.tripdetails.domain.model.TEST_STEP
import nl.ns.lib.tripdetails.domain.model.TEST_MESSAGE
import nl.ns.lib.tripdetails.domain.model.TEST_HIGHLIGHT
import nl.ns.lib.tripdetails.domain.model.modality.card.CardMessage
import nl.ns.lib.tripdetails.domain.model.modality.card.product.TEST_PRODUCT_INFO_ALTERNATIVE_BUS
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.nessie.theme.NesTheme

// Shared composable preview content for the trip legs previews.
internal object `ComposableSingletons$TripLegsKt` {
 /**
  * This list sets no clock of its own. It is only shown through the body below, which passes it to
  * ProvideClock as content.
  */
 internal val `lambda$344088521` = @Composable {
        LazyColumn(
            modifier = Modifier.generalPreviewColumnModifier(),
            contentPadding = PaddingValues(NesTheme.dimens.spacing_4),
            verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4),
        ) {

            // A single address-to-address card tests the case with only one leg, using a wider
            // start column than the multi-leg previews.
            tripLegs(
                items = listOf(
                    TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS,
                ),
                startContentWidth = 68.dp,
                tripLegsInteraction = dummyTripLegsInteractions,
            )
        }
    }

 /**
  * Wraps the single-card screen in the redesign state. The body it passes in then adds the fixed
  * clock around the list.
  */
 internal val `lambda$-1307478490` = @Composable {
        ProvideTripRedesignState(DummyTripRedesignEnabledWithToggle, `lambda$-306558834`)
    }

 internal val `lambda$-306558834` = @Composable {
        // The fixed time is based on the address-to-address card's own start, so the single card
        // and the clock share one timeline and zone.
        val startTime = TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.progress.start
        // For a start of 10:00 in some zone, the clock stays at 10:20 in that same zone on every
        // recomposition.
        val fixedClock = Clock.fixed(
            startTime.plusMinutes(20).toInstant(),
            startTime.zone,
        )

        // Nesting the list as content means the card sees the fixed clock rather than the device
        // time.
        ProvideClock(clock = fixedClock, content = `lambda$344088521`)
    }

 internal val `lambda$-1016346907` = @Composable {
        // All steps built below reuse or shift this one progress value, so their times are
        // relative to the same start and end.
        val progress = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.progress

        val fixedClock = Clock.fixed(
            progress.start.plusMinutes(20).toInstant(),
            progress.start.zone,
        )

        // The origin step takes the card's full progress unchanged, so it spans the same range the
        // clock sits inside.
        val progressOriginStep = TEST_ORIGIN.copy(
            progress = progress,
        )

        // Only the end is moved back by one day. With start 10:00 and end 11:00 on the same day,
        // this step ends at 11:00 the previous day, earlier than the fixed 10:20.
        val progressWalkStep1 = TEST_STEP.copy(
            label = "Walk 800m.",
            progress = progress.copy(
                end = progress.end.minusDays(1),
            ),
        )

        // Only the station titles change. The card keeps its original progress and status, so it
        // still covers the clock time.
        val progressTrainStep1 = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(
            origin = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.origin.copy(
                title = "Utrecht Centraal",
            ),
            destination = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.destination.copy(
                title = "Rotterdam Centraal",
            ),
        )

        // Only the start is moved forward by one day. The step therefore begins after the fixed
        // clock time while keeping the original end.
        val progressWalkStep2 = TEST_STEP.copy(
            label = "Walk 2 km.",
            progress = progress.copy(
                start = progress.start.plusDays(1),
            ),
        )

        // The clock is applied inside this body, while the redesign state comes from the wrapper
        // that calls it.
        ProvideClock(clock = fixedClock) {
            LazyColumn(
                modifier = Modifier.generalPreviewColumnModifier(),
                contentPadding = PaddingValues(NesTheme.dimens.spacing_4),
                verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4),
            ) {
                // Legs are listed in travel order, origin first and destination last.
                tripLegs(
                    items = listOf(
                        progressOriginStep,
                        progressWalkStep1,
                        progressTrainStep1,
                        progressWalkStep2,
                        TEST_DESTINATION,
                    ),
                    startContentWidth = 60.dp,
                    tripLegsInteraction = dummyTripLegsInteractions,
                )
            }
        }
    }

 /**
  * Wraps the five-item progress screen in the redesign state.
  */
 internal val `lambda$-353806259` = @Composable {
        ProvideTripRedesignState(DummyTripRedesignEnabledWithToggle, `lambda$-1016346907`)
    }

 internal val `lambda$-1061915653` = @Composable {
        // Same progress and clock setup as the screen above, here reused for a list that mixes
        // statuses and non-leg items.
        val progress = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.progress
        val fixedClock = Clock.fixed(
            progress.start.plusMinutes(20).toInstant(),
            progress.start.zone,
        )
        // The end is shifted one day earlier, as for the first walk step above, while the start
        // and zone stay as they were.
        val progressStep1 = TEST_STEP.copy(
            label = "Walk 400m.",
            progress = progress.copy(
                end = progress.end.minusDays(1),
            ),
        )
        // The address-to-address card takes over the walk step's shifted progress, so both of the
        // first two items share one start and end.
        val trainLegWithProgress =
            TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.copy(progress = progressStep1.progress)

        ProvideClock(clock = fixedClock) {
            LazyColumn(
                modifier = Modifier.generalPreviewColumnModifier(),
                contentPadding = PaddingValues(NesTheme.dimens.spacing_4),
                verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4),
            ) {
                // Message and highlight items sit between the legs. They are followed by a
                // cancelled station card and a cancelled walk, then the unchanged destination.
                tripLegs(
                    items = listOf(
                        trainLegWithProgress,
                        progressStep1,
                        TEST_MESSAGE,
                        TEST_HIGHLIGHT,
                        TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.CANCELLED),
                        TEST_STEP.copy(label = "Walk 400m.", status = TripStatus.CANCELLED),
                        TEST_DESTINATION,
                    ),
                    startContentWidth = 60.dp,
                    tripLegsInteraction = dummyTripLegsInteractions,
                )
            }
        }
    }

 /**
  * Wraps the mixed-status screen in the redesign state.
  */
 internal val `lambda$-491056797` = @Composable {
        ProvideTripRedesignState(DummyTripRedesignEnabledWithToggle, `lambda$-1061915653`)
    }

 internal val `lambda$2006625914` = @Composable {
        // The clock and shifted progress are built the same way as the screen above, so only the
        // item statuses differ between the two.
        val progress = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.progress
        val fixedClock = Clock.fixed(
            progress.start.plusMinutes(20).toInstant(),
            progress.start.zone,
        )
        val progressStep1 = TEST_STEP.copy(
            label = "Walk 400m.",
            progress = progress.copy(
                end = progress.end.minusDays(1),
            ),
        )
        val trainLegWithProgress =
            TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.copy(progress = progressStep1.progress)

        ProvideClock(clock = fixedClock) {
            LazyColumn(
                modifier = Modifier.generalPreviewColumnModifier(),
                contentPadding = PaddingValues(NesTheme.dimens.spacing_4),
                verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4),
            ) {
                // The first card is CANCELLED, and each later leg is
                // AFFECTED_BY_CANCELLATION_OR_DELAY. The destination keeps its test status.
                tripLegs(
                    items = listOf(
                        trainLegWithProgress.copy(
                            status = TripStatus.CANCELLED,
                        ),
                        progressStep1.copy(
                            status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
                        ),
                        TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(
                            status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
                        ),
                        TEST_STEP.copy(
                            label = "Walk 400m.",
                            status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
                        ),
                        TEST_DESTINATION,
                    ),
                    startContentWidth = 60.dp,
                    tripLegsInteraction = dummyTripLegsInteractions,
                )
            }
        }
    }

 /**
  * Wraps the cancellation and delay screen in the redesign state.
  */
 internal val `lambda$85378066` = @Composable {
        ProvideTripRedesignState(DummyTripRedesignEnabledWithToggle, `lambda$2006625914`)
    }

 internal val `lambda$147886687` = @Composable {
        // Same clock and progress setup again, reused for the alternative-transport screen.
        val progress = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.progress
        val fixedClock = Clock.fixed(
            progress.start.plusMinutes(20).toInstant(),
            progress.start.zone,
        )
        val progressStep1 = TEST_STEP.copy(
            label = "Walk 400m.",
            progress = progress.copy(
                end = progress.end.minusDays(1),
            ),
        )
        val trainLegWithProgress =
            TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.copy(progress = progressStep1.progress)

        ProvideClock(clock = fixedClock) {
            LazyColumn(
                modifier = Modifier.generalPreviewColumnModifier(),
                contentPadding = PaddingValues(NesTheme.dimens.spacing_4),
                verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4),
            ) {
                // The station card is turned into a BUS with ALTERNATIVE_TRANSPORT status, the
                // alternative-bus product info, and one INFO message with a null link. The walk
                // after it is set back to NORMAL.
                tripLegs(
                    items = listOf(
                        trainLegWithProgress,
                        progressStep1,
                        TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(
                            type = TravelType.BUS,
                            status = TripStatus.ALTERNATIVE_TRANSPORT,
                            productInfo = TEST_PRODUCT_INFO_ALTERNATIVE_BUS,
                            messages = listOf(
                                CardMessage.Message(
                                    body = "This is an alternative transport",
                                    type = CardMessage.Message.Type.INFO,
                                    link = null,
                                ),
                            ),
                        ),
                        TEST_STEP.copy(label = "Walk 400m.", status = TripStatus.NORMAL),
                        TEST_DESTINATION,
                    ),
                    startContentWidth = 60.dp,
                    tripLegsInteraction = dummyTripLegsInteractions,
                )
            }
        }
    }

 /**
  * Wraps the alternative-transport screen in the redesign state, in the same way as the other
  * wrappers above.
  */
 internal val `lambda$-1012566585` = @Composable {
        ProvideTripRedesignState(DummyTripRedesignEnabledWithToggle, `lambda$147886687`)
    }
}
