/*
 * Adapts the feature's overview options to the planner component's trip item view by translating
 * each option into the MivaTecOption that has the same code.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility
import nl.ns.lib.mivatec.domain.options.MivaTecOption

/**
 * The trip list's display options, in the user's chosen order; each option is shown by the
 * planner component's option with the same code, and an option it has none for is left out.
 */
@Composable
fun TripItemDisplayOptions(
    trip: Trip,
    options: List<OverviewOptionPossibility>,
    modifier: Modifier = Modifier,
) {
    // The fully qualified name is needed because this composable has the same simple name.
    // Matching is by code: a code with no entry drops out, and when several entries share a code,
    // find takes the first.
    nl.ns.component.planner.trip.list.item.content.view.TripItemDisplayOptions(
        trip = trip,
        options = options.mapNotNull { option -> MivaTecOption.entries.find { it.code == option.code } },
        modifier = modifier,
    )
}
