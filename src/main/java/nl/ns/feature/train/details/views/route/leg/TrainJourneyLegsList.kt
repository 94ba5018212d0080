/*
 * Renders a train journey as a vertical column of tappable leg rows, and provides design-time
 * previews that feed fake legs through the same composable. For each shown leg, TripRowContent
 * receives a times indicator, a timeline segment and a middle area holding the destination, an
 * info indicator and a divider. The times and timeline pieces get the whole list plus the index,
 * so they can look at neighbouring legs. Passed legs are filtered row by row against the
 * LocalClock time. Whether a leg is styled cancelled depends on the leg before it.
 */
package nl.ns.feature.train.details.views.route.leg

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import kotlin.time.Duration.Companion.minutes
import nl.ns.component.common.compose.LocalClock
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.component.planner.trip.rows.destination.legacy.TripRowDestination
import nl.ns.feature.train.details.views.route.leg.detail.InfoIndicator
import nl.ns.feature.train.details.views.route.leg.time.LegTimesIndicator
import nl.ns.feature.train.details.views.route.leg.timeline.LegTimeline
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.lib.travelplanner.domain.model.ModificationType
import nl.ns.lib.travelplanner.domain.model.fakes.fakeJourneyLeg
import nl.ns.lib.travelplanner.domain.model.fakes.fakeJourneyTrainLegStation
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

/**
 * Displays a list of journey [legs] representing train journey.
 *
 * @param legs The list of journey legs.
 * @param includePassed Passed legs are included when set to true, those will be filtered out otherwise.
 * @param modifier The modifier to apply to this layout.
 * @param onJourneyLegSelected Callback to notify that a journey leg was selected.
 */
@Composable
fun TrainJourneyLegsList(
    legs: List<JourneyLeg>,
    includePassed: Boolean,
    modifier: Modifier = Modifier,
    onJourneyLegSelected: (JourneyLeg) -> Unit
) {
    // Only the horizontal safe-drawing insets are applied, so rows keep clear of side system areas
    // while no vertical inset padding is added here.
    val safeDrawingHorizontal = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)
    Column(
        modifier = modifier.windowInsetsPadding(safeDrawingHorizontal)
    ) {
        // Indices are positions in the full legs list, not among the drawn rows, so index,
        // lastIndex and the neighbour lookups below all refer to legs that may themselves be
        // hidden.
        legs.forEachIndexed { index, leg ->
            val hasBeenPassed = if (includePassed) true else !leg.hasBeenPassed(LocalClock.current)
            // The flag holds whether the row is drawn: always when includePassed is set, otherwise
            // only for legs that hasBeenPassed reports as not passed at the LocalClock time.
            if (hasBeenPassed) {
                // getOrNull yields null for the first leg (index 0), and the cancelled rule below
                // treats that like a cancelled predecessor.
                val previousLeg = legs.getOrNull(index - 1)
                // Each row has the fixed height spacing_14, and the whole row is the click target
                // that passes this leg to onJourneyLegSelected. The equal-weight spacers above and
                // below the middle Row centre it vertically within that height, and endContent
                // stays empty.
                TripRowContent(
                    modifier = Modifier
                        .height(NesTheme.dimens.spacing_14)
                        .clickable(onClick = { onJourneyLegSelected(leg) }),
                    contentEndSpacing = NesTheme.dimens.spacing_20,
                    startContent = {
                        LegTimesIndicator(
                            index = index,
                            leg = leg,
                            legs = legs
                        )
                    },
                    timelineContent = {
                        LegTimeline(
                            index = index,
                            leg = leg,
                            legs = legs
                        )
                    },
                    middleContent = {
                        Spacer(modifier = Modifier.weight(1f))

                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The weighted Box takes all the width the InfoIndicator does not use,
                            // which keeps the indicator at the end of the row while the
                            // destination fills the rest.
                            Box(modifier = Modifier.weight(1f)) {
                                // A leg is styled cancelled only when it is cancelled and its
                                // predecessor is either absent or also cancelled. Example: for
                                // legs A (running), B (cancelled) and C (cancelled), A gives
                                // false, B gives false because A runs, and C gives true because B
                                // is cancelled. A cancelled first leg is always styled cancelled.
                                TripRowDestination(
                                    leg,
                                    cancelled = leg.isCancelled && (previousLeg == null || previousLeg.isCancelled)
                                )
                            }
                            InfoIndicator(leg)
                        }

                        Spacer(modifier = Modifier.weight(1f))

                        if (index != legs.lastIndex) {
                            // The divider is skipped only for the last element of the full list,
                            // so every other drawn row ends with one.
                            NesDivider(type = NesDividerType.Default)
                        }
                    },
                    endContent = { }
                )
            }
        }
    }
}

/**
 * Previews four consecutive legs from Zwolle to Zutfen, each destination matching the next origin,
 * with includePassed true so every leg is drawn regardless of the clock.
 */
@PreviewDayNight
@Composable
fun TrainJourneyLegsPreview() {
    // NesTheme has to wrap the list because the rows read NesTheme.dimens for their height and end
    // spacing.
    NesTheme {
        TrainJourneyLegsList(
            legs = listOf(
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "Zwolle"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "First stop")
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "First stop"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Second stop")
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "Second stop"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Third stop")
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "Third stop"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Zutfen")
                )
            ),
            includePassed = true,
            onJourneyLegSelected = { }
        )
    }
}

/**
 * Previews the same route with arrival and departure delays in minutes on each leg, while the last
 * leg has only an arrival delay, so the times indicator and timeline receive delayed legs.
 */
@Preview(showBackground = true)
@Composable
fun TrainJourneyLegsDelayedPreview() {
    NesTheme {
        TrainJourneyLegsList(
            legs = listOf(
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "Zwolle"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "First stop"),
                    arrivalDelay = 3.minutes,
                    departureDelay = 2.minutes
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "First stop"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Second stop"),
                    arrivalDelay = 4.minutes,
                    departureDelay = 4.minutes,
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "Second stop"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Third stop"),
                    arrivalDelay = 6.minutes,
                    departureDelay = 8.minutes,
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "Third stop"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Zutfen"),
                    arrivalDelay = 5.minutes
                )
            ),
            includePassed = true,
            onJourneyLegSelected = { }
        )
    }
}

/**
 * With includePassed false, each row goes through the hasBeenPassed check at the LocalClock time.
 * Both stations of the first two legs are flagged passed, while the stations of the later two are
 * not.
 */
@PreviewDayNight
@Composable
fun TrainJourneyLegsProgressPreview() {
    NesTheme {
        TrainJourneyLegsList(
            legs = listOf(
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "Zwolle", passed = true),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "First stop", passed = true),
                    arrivalDelay = 3.minutes,
                    departureDelay = 2.minutes
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "First stop", passed = true),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Second stop", passed = true),
                    arrivalDelay = 4.minutes,
                    departureDelay = 4.minutes,
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "Second stop"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Third stop"),
                    arrivalDelay = 6.minutes,
                    departureDelay = 8.minutes,
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "Third stop"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Zutfen"),
                    arrivalDelay = 5.minutes
                )
            ),
            includePassed = false,
            onJourneyLegSelected = { }
        )
    }
}

/**
 * Previews a single leg whose destination station has an empty modification set, while the origin
 * keeps the fake default.
 */
@Preview(showBackground = true)
@Composable
fun TrainJourneyLegsCancelledArrivalPreview() {
    NesTheme {
        TrainJourneyLegsList(
            legs = listOf(
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(),
                    destinationStation = fakeJourneyTrainLegStation(modifications = emptySet())
                )
            ),
            includePassed = true,
            onJourneyLegSelected = { }
        )
    }
}

/**
 * Previews a single leg with empty modification sets on both stations.
 */
@Preview(showBackground = true)
@Composable
fun TrainJourneyLegsCancelledDeparturePreview() {
    NesTheme {
        TrainJourneyLegsList(
            legs = listOf(
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(modifications = emptySet()),
                    destinationStation = fakeJourneyTrainLegStation(modifications = emptySet())
                )
            ),
            includePassed = true,
            onJourneyLegSelected = { }
        )
    }
}

/**
 * Previews a single leg that carries ModificationType.Cancelled itself. As the first leg it has no
 * predecessor, so if isCancelled reports it, the row is styled cancelled.
 */
@Preview(showBackground = true)
@Composable
fun TrainJourneyLegsCancelledLegPreview() {
    NesTheme {
        TrainJourneyLegsList(
            legs = listOf(
                fakeJourneyLeg(
                    modifications = setOf(
                        ModificationType.Cancelled
                    ),
                    originStation = fakeJourneyTrainLegStation(modifications = emptySet()),
                    destinationStation = fakeJourneyTrainLegStation(modifications = emptySet())
                )
            ),
            includePassed = true,
            onJourneyLegSelected = { }
        )
    }
}

/**
 * Previews three legs with Cancelled set on the stations on both sides of the middle leg. Whether
 * each row looks cancelled follows the predecessor rule, using whatever isCancelled derives from
 * these modifications.
 */
@Preview(showBackground = true)
@Composable
fun TrainJourneyLegsCancelledLegsPreview() {
    NesTheme {
        TrainJourneyLegsList(
            legs = listOf(
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(modifications = emptySet()),
                    destinationStation = fakeJourneyTrainLegStation(modifications = setOf(ModificationType.Cancelled))
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(modifications = setOf(ModificationType.Cancelled)),
                    destinationStation = fakeJourneyTrainLegStation(modifications = setOf(ModificationType.Cancelled))
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(modifications = setOf(ModificationType.Cancelled)),
                    destinationStation = fakeJourneyTrainLegStation(modifications = emptySet())
                )
            ),
            includePassed = true,
            onJourneyLegSelected = { }
        )
    }
}

/**
 * Previews ActualTimeChanged on the first leg's origin and on the second leg's destination. Those
 * two legs have empty leg-level modification sets, and the last two keep the fake defaults.
 */
@Preview(showBackground = true)
@Composable
fun TrainJourneyActualTimeChangedPreview() {
    NesTheme {
        TrainJourneyLegsList(
            legs = listOf(
                fakeJourneyLeg(
                    modifications = setOf(),
                    originStation = fakeJourneyTrainLegStation(nameString = "Zwolle", modifications = setOf(ModificationType.ActualTimeChanged)),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "First stop")
                ),
                fakeJourneyLeg(
                    modifications = setOf(),
                    originStation = fakeJourneyTrainLegStation(nameString = "First stop"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Second stop", modifications = setOf(ModificationType.ActualTimeChanged))
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "Second stop"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Third stop")
                ),
                fakeJourneyLeg(
                    originStation = fakeJourneyTrainLegStation(nameString = "Third stop"),
                    destinationStation = fakeJourneyTrainLegStation(nameString = "Zutfen")
                )
            ),
            includePassed = true,
            onJourneyLegSelected = { }
        )
    }
}
