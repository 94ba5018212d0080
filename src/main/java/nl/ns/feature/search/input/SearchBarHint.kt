/*
 * Maps a search type to the placeholder of the search bar, reading string resources inside
 * composition.
 */
package nl.ns.feature.search.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.lib.autosuggest.SearchType

/**
 * Placeholder of the search bar for the trip field being searched; other searches show none.
 */
@Composable
fun SearchType?.getSearchBarHint(): String = when (this) {
    // Only origin, destination and via have a hint. A null type and every other type give an empty
    // string.
    SearchType.TRIP_ORIGIN -> stringResource(R.string.travel_planner_form_location_placeholder_from)
    SearchType.TRIP_DESTINATION -> stringResource(R.string.travel_planner_form_location_placeholder_to)
    SearchType.TRIP_VIA_STATION -> stringResource(R.string.travel_planner_form_location_placeholder_via)
    else -> ""
}
