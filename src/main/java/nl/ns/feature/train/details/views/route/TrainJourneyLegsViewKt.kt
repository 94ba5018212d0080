/*
 * Lays out the journey legs in a column, with a clock in the system default zone supplied through
 * ProvideClock. A toggle button at the top appears only mid-journey and switches whether passed
 * legs are listed. Otherwise passed legs are always included and the expanded flag has no effect.
 */
package nl.ns.feature.train.details.views.route

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import java.time.Clock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.feature.train.details.views.route.leg.CompleteRouteVisibilityButton
import nl.ns.feature.train.details.views.route.leg.TrainJourneyLegsList

@Composable
internal fun JourneyLegsContent(
    legs: List<JourneyLeg>,
    expanded: Boolean,
    midJourney: Boolean,
    onToggle: () -> Unit,
    onLegClick: (JourneyLeg) -> Unit,
) {
    // An empty list emits nothing, not even the toggle button.
    if (legs.isEmpty()) return

    // All legs are shown unless the journey is underway and the user has not expanded the route.
    val isExpanded = !midJourney || expanded

    ProvideClock(Clock.systemDefaultZone()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (midJourney) {
                CompleteRouteVisibilityButton(
                    isRouteVisible = expanded,
                    onClick = onToggle,
                )
            }
            // Example: if midJourney is true and expanded is false, includePassed is false, so
            // passed legs stay hidden until onToggle flips expanded in the caller.
            TrainJourneyLegsList(
                legs = legs,
                includePassed = isExpanded,
                onJourneyLegSelected = onLegClick,
            )
        }
    }
}
