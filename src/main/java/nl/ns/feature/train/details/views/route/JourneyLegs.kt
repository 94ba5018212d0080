/*
 * Shows a journey's legs in a column and can add a toggle button above the list. The button
 * appears only when the legs pass the check below. Its state decides whether the list's boolean
 * argument is true. Previews pin the clock so their output does not depend on the real time.
 */
package nl.ns.feature.train.details.views.route

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import java.time.Clock
import java.time.ZonedDateTime
import nl.ns.component.common.compose.LocalClock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.feature.train.details.views.route.leg.CompleteRouteVisibilityButton
import nl.ns.feature.train.details.views.route.leg.TrainJourneyLegsList
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.lib.travelplanner.domain.model.TEST_JOURNEY_LEG_UTRECHT

@Composable
fun JourneyLegs(
	legs: List<JourneyLeg>,
	onLegClick: (JourneyLeg) -> Unit,
	initiallyExpanded: Boolean = false,
) {
	// This is recomputed on each recomposition from the legs and the clock in LocalClock.
	val shouldShowPassedStopsButton = shouldShowPassedStopsButton(legs)
	// remember has no keys, so initiallyExpanded is read only on first composition and later
	// changes to it are ignored.
	val expanded = remember { mutableStateOf(initiallyExpanded) }
	// An empty list renders nothing, not even the button.
	if (legs.isNotEmpty()) {
		Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
			if (shouldShowPassedStopsButton) {
				CompleteRouteVisibilityButton(isRouteVisible = expanded.value) {
					expanded.value = !expanded.value
				}
			}
			// The flag is always true when no button is shown, so a list without the toggle never
			// stays collapsed.
			TrainJourneyLegsList(
				legs,
				!shouldShowPassedStopsButton || expanded.value,
				onJourneyLegSelected = onLegClick
			)
		}
	}
}

@Preview
@Composable
internal fun JourneyLegsListShortPreview() {
	ProvideClock {
		JourneyLegs(legs = listOf(TEST_JOURNEY_LEG_UTRECHT), onLegClick = {})
	}
}

@Preview
@Composable
internal fun JourneyLegsListLongCollapsedPreview() {
	// This fixes "now" at the leg's planned departure instant and zone.
	ProvideClock(
		Clock.fixed(
			TEST_JOURNEY_LEG_UTRECHT.departure?.plannedDateTime?.toInstant(),
			TEST_JOURNEY_LEG_UTRECHT.departure?.plannedDateTime?.zone
		)
	) {
		JourneyLegs(legs = listOf(TEST_JOURNEY_LEG_UTRECHT), onLegClick = {})
	}
}

@Preview
@Composable
internal fun JourneyLegsListLongExpandedPreview() {
	ProvideClock(
		Clock.fixed(
			TEST_JOURNEY_LEG_UTRECHT.departure?.plannedDateTime?.toInstant(),
			TEST_JOURNEY_LEG_UTRECHT.departure?.plannedDateTime?.zone
		)
	) {
		JourneyLegs(legs = listOf(TEST_JOURNEY_LEG_UTRECHT), onLegClick = {}, initiallyExpanded = true)
	}
}

// The button is only offered for longer journeys that are partly passed but not yet finished.
@Composable
private fun shouldShowPassedStopsButton(legs: List<JourneyLeg>) =
	legs.size >= 5 &&
			legs.any(JourneyLeg::hasBeenPassed) &&
			legs.lastOrNull()?.arrival?.let {
				// Given an arrival at 10:00, a clock at 10:00 gives true and a clock at 10:01
				// gives false. A missing arrival gives false.
				!ZonedDateTime.now(LocalClock.current).isAfter(it.dateTime)
			} ?: false
