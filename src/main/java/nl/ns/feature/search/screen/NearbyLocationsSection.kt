/*
 * Builds the nearby-locations block of a search list as entries in a LazyListScope.
 * addNearbyLocationsSection branches on the NearbyLocations state: Loading adds placeholder
 * skeleton rows and stops there. Any other state adds a sticky header, then a current-location row
 * drawn by CurrentLocationItem, then one suggestion row per nearby location. CurrentLocationItem
 * picks its label, icon and click action from the same state. The previews wrap the section in a
 * LazyColumn through the private NearbyLocationsSection and use no-op callbacks.
 */
package nl.ns.feature.search.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.ns.feature.search.NearbyLocations
import nl.ns.feature.search.items.SearchSuggestion
import nl.ns.feature.search.items.SearchSuggestionActionCallback
import nl.ns.feature.search.items.SearchSuggestionItem
import nl.ns.feature.search.items.dummyActionCallback
import nl.ns.feature.search.items.SearchSuggestionType
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.key
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * Adds the nearby locations section to a [LazyColumn].
 *
 * When the nearby locations data is loading, skeleton items are added instead.
 * Otherwise a sticky header is added, followed by the current location item
 * (or current location state item) and, when available, the list of nearby locations.
 *
 * @param state The current state of the nearby locations.
 * @param onLocationClick Callback invoked when a nearby location is clicked.
 * @param currentLocationCallback Callbacks for current-location-related actions.
 * @param searchSuggestionActionCallback Callbacks for search suggestion item actions.
 */
internal fun LazyListScope.addNearbyLocationsSection(
    state: NearbyLocations,
    onLocationClick: (AutoCompleteLocation) -> Unit,
    currentLocationCallback: CurrentLocationCallback,
    searchSuggestionActionCallback: SearchSuggestionActionCallback,
) {
    // Loading returns early, so nothing after this point runs for it. The skeleton rows use string
    // keys that differ from the real keys, so on the first loaded state Compose treats all rows as
    // new items.
    if (state is NearbyLocations.Loading) {
        addSkeletonItems()
        return
    }

    // Sticky header
    stickyHeader(key = KEY_HEADER) {
        NesListItem(
            label = stringResource(id = nl.ns.feature.search.R.string.autosuggest_nabijgelegen),
        )
    }

    // Current location item
    item(key = KEY_CURRENT_LOCATION) {
        // The item slot is always added, even when CurrentLocationItem draws nothing, such as for
        // Available with a null currentLocation.
        CurrentLocationItem(
            locations = state,
            modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault).animateItem(),
            callback = currentLocationCallback,
        )
    }

    // Nearby locations list
    val locations =
        when (state) {
            is NearbyLocations.Available -> state.locations
            else -> emptyList()
        }

    // This decides whether the first nearby row needs a divider above it. Only an Available state
    // with a non-null currentLocation makes CurrentLocationItem render a row above the list.
    val hasCurrentLocation = state is NearbyLocations.Available && state.currentLocation != null
    // Lazy list keys must be unique across the whole list, and a duplicate key makes Compose
    // throw. Negating the location key keeps it apart from the positive constant keys. For
    // example, a location key of 202 becomes -202 and no longer matches KEY_CURRENT_LOCATION.
    // contentType is null for every row, so all rows share one reuse pool.
    items(
        count = locations.size,
        key = { index -> locations[index].key * -1 },
        contentType = { null },
    ) { index ->
        val location = locations[index]
        Column(
            modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault).animateItem(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This draws separators between rows, never above the first row of the block. With a
            // current location and three locations, all three rows get a divider. Without one,
            // only rows 1 and 2 get a divider.
            if (hasCurrentLocation || index > 0) {
                NesDivider(
                    type = NesDividerType.Default,
                    modifier = Modifier.padding(start = 56.dp),
                )
            }
            // The suggestion is tagged with the NearbyLocations type so SearchSuggestion can
            // render it as a nearby entry.
            val item = SearchSuggestionItem(
                location = location,
                type = SearchSuggestionType.NearbyLocations,
            )

            // The click hands back the original AutoCompleteLocation, not the wrapping
            // SearchSuggestionItem.
            SearchSuggestion(
                suggestion = item,
                onClick = { onLocationClick(location) },
                actionCallback = searchSuggestionActionCallback,
            )
        }
    }
}

/**
 * Mirrors the loaded layout with a header, a current-location row and SKELETON_ITEM_COUNT location
 * rows. Each row has its own string key, so the keys are location-skeleton-0 to
 * location-skeleton-3.
 */
private fun LazyListScope.addSkeletonItems() {
    item(key = "nearby-header-skeleton") {
        SectionHeaderSkeletonItem()
    }
    item(key = "current-location-skeleton") {
        SearchSuggestionSkeletonItem()
    }
    items(count = SKELETON_ITEM_COUNT, key = { index -> "location-skeleton-$index" }) {
        SearchSuggestionSkeletonItem()
    }
}

/**
 * Renders the row under the header, with one branch per NearbyLocations state. The label and icon
 * signal the location situation, and the click action either fixes the problem or picks the
 * current location.
 */
@Composable
private fun CurrentLocationItem(
    locations: NearbyLocations,
    modifier: Modifier = Modifier,
    callback: CurrentLocationCallback,
) {
    val leadingPadding = PaddingValues(start = NesTheme.dimens.spacing_3)
    // The controller is read during composition because the click lambda below cannot read a
    // CompositionLocal. It can be null, which is why the later call uses a safe call.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    when (locations) {
        // Unreachable from addNearbyLocationsSection, which returns before adding this item while
        // Loading.
        NearbyLocations.Loading -> {} // not shown

        // Forbidden means no location permission, so a tap asks the callback to request it.
        NearbyLocations.Forbidden -> {
            NesListItem(
                label = stringResource(id = R.string.auto_suggest_geen_locatie_bepaling),
                startIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_current_location,
                subtitle = stringResource(id = R.string.auto_suggest_geen_locatie_machtiging),
                contentPadding = leadingPadding,
                modifier = modifier.clickable(
                    onClick = {
                        callback.onGrantLocationPermissionClick()
                    },
                ),
            )
        }

        // Disabled uses the same label as Forbidden but a different subtitle. A tap asks the
        // callback to open the location settings.
        NearbyLocations.Disabled -> {
            NesListItem(
                label = stringResource(id = R.string.auto_suggest_geen_locatie_bepaling),
                startIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_current_location,
                subtitle = stringResource(id = R.string.auto_suggest_geen_locatie_description),
                contentPadding = leadingPadding,
                modifier = modifier.clickable(
                    onClick = {
                        callback.onOpenLocationSettingsClick()
                    },
                ),
            )
        }

        is NearbyLocations.Available -> {
            // Returning here emits nothing, leaving the KEY_CURRENT_LOCATION slot empty while its
            // list item still exists.
            val currentLocation = locations.currentLocation ?: return
            val isGeocodingCurrentLocation = locations.isGeocodingCurrentLocation
            // While the current location is being geocoded, the clock icon is shown. The click is
            // disabled below, so taps are ignored until isGeocodingCurrentLocation is false again.
            val icon = if (isGeocodingCurrentLocation) {
                nl.ns.nessie.icons.R.drawable.ic_nes_32x32_clock
            } else {
                nl.ns.nessie.icons.R.drawable.ic_nes_32x32_current_location
            }
            // Passed as onClickLabel, so accessibility services announce the action.
            val actionLabelText = stringResource(id = nl.ns.framework.localization.content.R.string.search_suggestion_accessibility_click_label)
            // The clicked coordinates are the currentLocation captured above, and the keyboard is
            // hidden before the callback runs.
            NesListItem(
                label = stringResource(id = R.string.huidigeLocatie),
                startIcon = icon,
                contentPadding = leadingPadding,
                modifier = modifier.clickable(
                    enabled = !isGeocodingCurrentLocation,
                    onClickLabel = actionLabelText,
                    onClick = {
                        softwareKeyboardController?.hide()
                        callback.onCurrentLocationClick(currentLocation)
                    },
                ),
            )
        }
    }
}

/**
 * The two Int keys share one key space with every other item in the enclosing LazyColumn, so they
 * must not repeat any other key there.
 */
private const val SKELETON_ITEM_COUNT = 4
private const val KEY_HEADER = 201
private const val KEY_CURRENT_LOCATION = 202

/**
 * Each preview renders a single state through NearbyLocationsSection. This one shows the settings
 * prompt.
 */
@Preview(showBackground = true)
@Composable
fun NearbyLocationsDisabledPreview() {
    NesTheme {
        NearbyLocationsSection(
            locations = NearbyLocations.Disabled,
            onLocationClick = {},
            currentLocationCallback = DummyCurrentLocationCallback,
            searchSuggestionActionCallback = dummyActionCallback,
        )
    }
}

/**
 * Shows the permission prompt that calls onGrantLocationPermissionClick on tap.
 */
@Preview(showBackground = true)
@Composable
fun NearbyLocationsForbiddenPreview() {
    NesTheme {
        NearbyLocationsSection(
            locations = NearbyLocations.Forbidden,
            onLocationClick = {},
            currentLocationCallback = DummyCurrentLocationCallback,
            searchSuggestionActionCallback = dummyActionCallback,
        )
    }
}

/**
 * Shows only the skeleton rows, because Loading skips the header and the real items.
 */
@Preview(showBackground = true)
@Composable
fun NearbyLocationsLoadingPreview() {
    NesTheme {
        NearbyLocationsSection(
            locations = NearbyLocations.Loading,
            onLocationClick = {},
            currentLocationCallback = DummyCurrentLocationCallback,
            searchSuggestionActionCallback = dummyActionCallback,
        )
    }
}

/**
 * Geocoding is set to true, so the row shows the clock icon and ignores taps.
 */
@Preview(showBackground = true)
@Composable
fun CurrentLocationLoadingPreview() {
    NesTheme {
        NearbyLocationsSection(
            locations = NearbyLocations.Available(
                currentLocation = LatLng(1.23, 2.34),
                isGeocodingCurrentLocation = true,
                locations = emptyList(),
            ),
            onLocationClick = {},
            currentLocationCallback = DummyCurrentLocationCallback,
            searchSuggestionActionCallback = dummyActionCallback,
        )
    }
}

/**
 * With a null currentLocation and no locations, only the sticky header is visible.
 */
@Preview(showBackground = true)
@Composable
fun NearbyLocationsAvailablePreview() {
    NesTheme {
        NearbyLocationsSection(
            locations = NearbyLocations.Available(
                currentLocation = null,
                isGeocodingCurrentLocation = false,
                locations = emptyList(),
            ),
            onLocationClick = {},
            currentLocationCallback = DummyCurrentLocationCallback,
            searchSuggestionActionCallback = dummyActionCallback,
        )
    }
}

/**
 * With a current location but no nearby locations, the header and the tappable current-location
 * row appear with no dividers.
 */
@Preview(showBackground = true)
@Composable
fun NearbyLocationsWithCurrentLocationPreview() {
    NesTheme {
        NearbyLocationsSection(
            locations = NearbyLocations.Available(
                currentLocation = LatLng(1.23, 2.34),
                isGeocodingCurrentLocation = false,
                locations = emptyList(),
            ),
            onLocationClick = {},
            currentLocationCallback = DummyCurrentLocationCallback,
            searchSuggestionActionCallback = dummyActionCallback,
        )
    }
}

/**
 * addNearbyLocationsSection is a LazyListScope extension, so previews need this LazyColumn to
 * supply that scope.
 */
@Composable
private fun NearbyLocationsSection(
    locations: NearbyLocations,
    onLocationClick: (AutoCompleteLocation) -> Unit,
    currentLocationCallback: CurrentLocationCallback,
    searchSuggestionActionCallback: SearchSuggestionActionCallback,
) {
    LazyColumn {
        addNearbyLocationsSection(
            state = locations,
            onLocationClick = onLocationClick,
            currentLocationCallback = currentLocationCallback,
            searchSuggestionActionCallback = searchSuggestionActionCallback,
        )
    }
}

/**
 * A no-op implementation for previews, where every callback just returns Unit.
 */
private val DummyCurrentLocationCallback = object : CurrentLocationCallback {
    override fun onCurrentLocationClick(currentLocation: LatLng) = Unit
    override fun onGrantLocationPermissionClick() = Unit
    override fun onOpenLocationSettingsClick() = Unit
}
