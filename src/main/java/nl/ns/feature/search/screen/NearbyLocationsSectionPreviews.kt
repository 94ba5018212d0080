/*
 * Supplies reusable lazy-list item content for the nearby-locations section, plus Compose previews
 * that render NearbyLocationsSection once per NearbyLocations state. The four item values are
 * LazyItemScope extension lambdas, so a lazy list builder can call them inside its item scope, and
 * all of them apply animateItem so rows animate when the list changes. Each preview wraps the
 * section in DefaultComponentPreview. Station selection is an empty lambda in every preview, while
 * location selection and permission requests use the shared previewLocationSelection and
 * dummyActionCallback.
 */
package nl.ns.feature.search.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.search.NearbyLocations
import nl.ns.feature.search.items.dummyActionCallback
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.list.NesListItemSkeleton
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTokens

// List item contents of the nearby locations section.
internal val itemHeader: @Composable LazyItemScope.() -> Unit = {
    SuggestionsSectionHeader(stringResource(R.string.auto_suggest_dichtbij), modifier = Modifier.animateItem(), null)
}

/**
 * Renders the same header as itemHeader, but typed to take an Int so it fits a slot that passes an
 * index; the Int is ignored.
 */
internal val stickyHeader: @Composable LazyItemScope.(Int) -> Unit = {
    SuggestionsSectionHeader(stringResource(R.string.auto_suggest_dichtbij), modifier = Modifier.animateItem(), null)
}

/**
 * Placeholder row; the default content background is painted behind it, and the sticky divider is
 * hidden, unlike the skeleton inside itemsDivider.
 */
internal val itemSkeleton: @Composable LazyItemScope.() -> Unit = {
    NesListItemSkeleton(isStickyDividerVisible = false, modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault).animateItem())
}

/**
 * Stacks an indented divider above a skeleton row that shows its sticky divider; like
 * stickyHeader, it ignores its Int argument.
 */
internal val itemsDivider: @Composable LazyItemScope.(Int) -> Unit = {
    Column(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundDefault)
            .animateItem(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 56.dp start padding makes the divider begin 56dp in from the leading edge rather
        // than spanning the full width.
        NesDivider(
            type = NesDividerType.Default,
            modifier = Modifier.padding(start = 56.dp)
        )

        NesListItemSkeleton(isStickyDividerVisible = true)
    }
}

/**
 * Available state with null as its first argument and false as its third, rendering four
 * suggestions.
 */
@NesPreviews
@Composable
private fun stationsState() = DefaultComponentPreview {
    // Three stations differ only in their long name; the fourth entry is a stop built from
    // TEST_AUTO_COMPLETE_LOCATION, so the list mixes station and non-station location types.
    val suggestedLocations = listOf(
        StationAutoCompleteLocation(TEST_STATION.copy(names = Station.Names(longName = "Utrecht Centraal"))),
        StationAutoCompleteLocation(TEST_STATION.copy(names = Station.Names(longName = "Utrecht Vaartsche Rijn"))),
        StationAutoCompleteLocation(TEST_STATION.copy(names = Station.Names(longName = "Utrecht Maliebaan"))),
        TEST_AUTO_COMPLETE_LOCATION.copy(name = "Utrecht, Moreelsepark", placeType = PlaceType.STOP, stopType = "ONSTREET_BUS")
    )

    NearbyLocationsSection(
        locations = NearbyLocations.Available(null, suggestedLocations, false),
        onStationSelection = { },
        onLocationSelection = previewLocationSelection,
        onRequestPermission = dummyActionCallback,
    )
}

/**
 * Available state with a single station, a non-null coordinate and true as the third argument.
 */
@NesPreviews
@Composable
private fun availableState() = DefaultComponentPreview {
    val suggestedLocations = listOf(
        StationAutoCompleteLocation(TEST_STATION.copy(names = Station.Names(longName = "Utrecht Centraal"))),
    )

    NearbyLocationsSection(
        locations = NearbyLocations.Available(LatLng(1.23, 4.56), suggestedLocations, true),
        onStationSelection = { },
        onLocationSelection = previewLocationSelection,
        onRequestPermission = dummyActionCallback,
    )
}

/**
 * Same four suggestions as stationsState; the only argument that differs from it is the non-null
 * coordinate.
 */
@NesPreviews
@Composable
private fun availableList() = DefaultComponentPreview {
    val suggestedLocations = listOf(
        StationAutoCompleteLocation(TEST_STATION.copy(names = Station.Names(longName = "Utrecht Centraal"))),
        StationAutoCompleteLocation(TEST_STATION.copy(names = Station.Names(longName = "Utrecht Vaartsche Rijn"))),
        StationAutoCompleteLocation(TEST_STATION.copy(names = Station.Names(longName = "Utrecht Maliebaan"))),
        TEST_AUTO_COMPLETE_LOCATION.copy(name = "Utrecht, Moreelsepark", placeType = PlaceType.STOP, stopType = "ONSTREET_BUS")
    )

    NearbyLocationsSection(
        locations = NearbyLocations.Available(LatLng(1.23, 4.56), suggestedLocations, false),
        onStationSelection = { },
        onLocationSelection = previewLocationSelection,
        onRequestPermission = dummyActionCallback,
    )
}

/**
 * Loading state; no location list or coordinate is passed.
 */
@NesPreviews
@Composable
private fun loadingState() = DefaultComponentPreview {
    NearbyLocationsSection(
        locations = NearbyLocations.Loading,
        onStationSelection = { },
        onLocationSelection = previewLocationSelection,
        onRequestPermission = dummyActionCallback,
    )
}

/**
 * Forbidden state; like Loading, it carries no locations.
 */
@NesPreviews
@Composable
private fun forbiddenState() = DefaultComponentPreview {
    NearbyLocationsSection(
        locations = NearbyLocations.Forbidden,
        onStationSelection = { },
        onLocationSelection = previewLocationSelection,
        onRequestPermission = dummyActionCallback,
    )
}

/**
 * Disabled state, the last of the object states, also rendered without any suggestion data.
 */
@NesPreviews
@Composable
private fun disabledState() = DefaultComponentPreview {
    NearbyLocationsSection(
        locations = NearbyLocations.Disabled,
        onStationSelection = { },
        onLocationSelection = previewLocationSelection,
        onRequestPermission = dummyActionCallback,
    )
}
