/*
 * Draws the time column for one leg at position index in the legs list. The first leg shows only
 * its departure and the last leg only its arrival. A leg in between shows its arrival and then its
 * departure. Those two rows take their cancelled flag from the previous and the next leg rather
 * than from this one.
 */
package nl.ns.feature.train.details.views.route.leg.time

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.component.planner.trip.rows.time.legacy.TripRowTimeSingleLine
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun LegTimesIndicator(index: Int, leg: JourneyLeg, legs: List<JourneyLeg>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = NesTheme.dimens.spacing3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val stopType = leg.stopType
        // Any stop type other than UNKNOWN sets this flag, and the flag makes every time row for
        // this leg bold.
        val isNoBoardingOrNoAlighting = stopType != JourneyLeg.StopType.UNKNOWN
        // getOrNull gives null past either end, so index 0 yields no previous leg instead of
        // throwing.
        val previousLeg = legs.getOrNull(index - 1)
        val nextLeg = legs.getOrNull(index + 1)
        // Index 0 is tested before lastIndex, so a list with one leg shows only its departure.
        if (index == 0) {
            TripRowTimeSingleLine(
                leg.departure,
                bold = isNoBoardingOrNoAlighting,
                cancelled = leg.isCancelled,
            )
        } else if (index == legs.lastIndex) {
            TripRowTimeSingleLine(
                leg.arrival,
                bold = isNoBoardingOrNoAlighting,
                cancelled = leg.isCancelled,
            )
        } else {
            // When index lies inside the list, a middle leg always has both neighbours, so the
            // false fallbacks here and below do not apply.
            TripRowTimeSingleLine(
                leg.arrival,
                bold = isNoBoardingOrNoAlighting,
                cancelled = previousLeg?.isCancelled ?: false,
            )
            TripRowTimeSingleLine(
                leg.departure,
                bold = isNoBoardingOrNoAlighting,
                cancelled = nextLeg?.isCancelled ?: false,
            )
        }
    }
}
