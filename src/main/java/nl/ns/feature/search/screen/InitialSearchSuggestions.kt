/*
 * Shows the first search suggestions as one scrolling list: a favorites section, then a nearby
 * section, then a recents section. A progress bar sits over the top of the list while data loads.
 * InitialSearchSuggestions builds the list through buildLazyColumnContent, which appends the
 * sections in that order. The favorites and recents sections add nothing, not even a header, when
 * their list is empty. Every click and row action goes to one InitialSearchSuggestionsCallback.
 * The preview functions use a callback that does nothing.
 */
package nl.ns.feature.search.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.search.NearbyLocations
import nl.ns.feature.search.items.SearchSuggestion
import nl.ns.feature.search.items.SearchSuggestionActionCallback
import nl.ns.feature.search.items.SearchSuggestionItem
import nl.ns.feature.search.items.SearchSuggestionType
import nl.ns.feature.search.items.filterDuplicates
import nl.ns.feature.search.items.key
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.nessie.theme.NesTheme

/**
 * The modifier is applied to the LazyColumn only, not to the surrounding Box. isEnabled is passed
 * on to the favorites and recents rows, where it decides whether a tap on a location is forwarded.
 */
@Suppress("LongMethod")
@Composable
fun InitialSearchSuggestions(
    favoriteLocations: List<AutoCompleteLocation>,
    nearbyLocations: NearbyLocations,
    recentLocations: List<AutoCompleteLocation>,
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isLoading: Boolean,
    callback: InitialSearchSuggestionsCallback,
) {
    // The progress indicator is declared after the list, so the Box draws it on top of the first
    // rows. The list is neither hidden nor blocked while it loads.
    Box {
        LazyColumn(modifier = modifier) {
            buildLazyColumnContent(
                callback,
                favoriteLocations,
                isEnabled,
                nearbyLocations,
                recentLocations,
                this,
            )
        }

        if (isLoading) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = NesTheme.colors.textInfo,
            )
        }
    }
}

/**
 * The receiver scope is not used here. Every section is added through the lazyListScope argument,
 * which the caller passes as its own scope, so both refer to the same list. The order of the calls
 * below sets the order of the sections on screen.
 */
private fun LazyListScope.buildLazyColumnContent(
    callback: InitialSearchSuggestionsCallback,
    favoriteLocations: List<AutoCompleteLocation>,
    isEnabled: Boolean,
    nearbyLocations: NearbyLocations,
    recentLocations: List<AutoCompleteLocation>,
    lazyListScope: LazyListScope,
) {
    lazyListScope.addFavoriteLocationsSection(
        locations = favoriteLocations,
        isEnabled = isEnabled,
        onLocationClick = callback::onLocationClick,
        searchSuggestionActionCallback = callback,
    )
    // The nearby section receives no isEnabled value, so this function does not gate its clicks.
    lazyListScope.addNearbyLocationsSection(
        state = nearbyLocations,
        onLocationClick = callback::onLocationClick,
        currentLocationCallback = callback,
        searchSuggestionActionCallback = callback,
    )
    // Recent entries that are also favorites are dropped, so no two items share a key.
    lazyListScope.addRecentLocationsSection(
        locations = recentLocations.filterDuplicates(favoriteLocations),
        isEnabled = isEnabled,
        onLocationClick = callback::onLocationClick,
        searchSuggestionActionCallback = callback,
        onClearAllClick = callback::onClearRecentLocationsClick,
    )
    // A trailing item with no content and no key is added when any source has something to show.
    // NearbyLocations.Available counts even when it holds no locations, so the previews, which
    // pass Available with empty lists, still get this item.
    if (favoriteLocations.isNotEmpty() || nearbyLocations is NearbyLocations.Available || recentLocations.isNotEmpty()) {
        lazyListScope.item { }
    }
}

/**
 * Each row is a SearchSuggestion of type FavoriteLocations, keyed by the location's key.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addFavoriteLocationsSection(
    locations: List<AutoCompleteLocation>,
    isEnabled: Boolean,
    onLocationClick: (AutoCompleteLocation) -> Unit,
    searchSuggestionActionCallback: SearchSuggestionActionCallback,
) {
    if (locations.isEmpty()) return

    // The fixed key 101 keeps the header's identity stable, so animateItem can animate it. It
    // differs from the recents header key, 102. Null is passed in the slot where the recents
    // header receives its clear-all handler.
    item(key = 101) {
        SuggestionsSectionHeader(
            stringResource(R.string.auto_suggest_mijn_locaties),
            Modifier.animateItem(),
            null,
        )
    }
    // LazyColumn requires every key in the whole list to be unique, across all sections.
    itemsIndexed(
        items = locations,
        key = { index, location ->
            favoriteLocationKey(index, location)
        },
    ) { index, location ->
        Column(
            modifier = Modifier.background(NesTheme.colors.bgDefault).animateItem(),
        ) {
            // Dividers are drawn only between rows. For example, three favorites give two
            // dividers, placed above the second and third rows.
            if (index > 0) SuggestionsDivider()
            // isEnabled is read when the row is tapped, using the value captured in this
            // composition. When it is false, the tap does nothing.
            SearchSuggestion(
                suggestion = SearchSuggestionItem(
                    location = location,
                    type = SearchSuggestionType.FavoriteLocations,
                ),
                onClick = { if (isEnabled) onLocationClick(location) },
                actionCallback = searchSuggestionActionCallback,
            )
        }
    }
}

/**
 * This mirrors the favorites section, but it is public. It uses header key 102 and the
 * RecentLocations type, and its header receives onClearAllClick.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.addRecentLocationsSection(
    locations: List<AutoCompleteLocation>,
    isEnabled: Boolean,
    onLocationClick: (AutoCompleteLocation) -> Unit,
    searchSuggestionActionCallback: SearchSuggestionActionCallback,
    onClearAllClick: () -> Unit,
) {
    // With no recents left after filtering, neither the header nor the clear-all handler appears.
    if (locations.isEmpty()) return

    item(key = 102) {
        SuggestionsSectionHeader(
            stringResource(R.string.auto_suggest_recent),
            Modifier.animateItem(),
            onClearAllClick,
        )
    }
    itemsIndexed(
        items = locations,
        key = { index, location ->
            recentLocationKey(index, location)
        },
    ) { index, location ->
        Column(
            modifier = Modifier.background(NesTheme.colors.bgDefault).animateItem(),
        ) {
            // As in favorites, only rows after the first get a divider above them.
            if (index > 0) SuggestionsDivider()
            SearchSuggestion(
                suggestion = SearchSuggestionItem(
                    location = location,
                    type = SearchSuggestionType.RecentLocations,
                ),
                onClick = { if (isEnabled) onLocationClick(location) },
                actionCallback = searchSuggestionActionCallback,
            )
        }
    }
}

/**
 * The index is ignored. A favorite and a recent entry for the same location get identical keys,
 * which is why recents are filtered against favorites before they are added.
 */
private fun favoriteLocationKey(
    index: Int,
    location: AutoCompleteLocation,
) = location.key

/**
 * This also ignores the index and returns the same key as favoriteLocationKey for the same
 * location.
 */
private fun recentLocationKey(
    index: Int,
    location: AutoCompleteLocation,
) = location.key

/**
 * Every method is empty, so clicks and row actions in the previews have no effect.
 */
private val DummyInitialSearchSuggestionsCallback = object : InitialSearchSuggestionsCallback {
    override fun onLocationClick(location: AutoCompleteLocation) {}

    override fun onClearRecentLocationsClick() {}

    override fun onRemoveFromHistory(location: AutoCompleteLocation) {}

    override fun onAddFavorite(location: AutoCompleteLocation) {}

    override fun onEditFavorite(location: AutoCompleteLocation) {}

    override fun onRemoveFavorite(location: AutoCompleteLocation) {}

    override fun onCurrentLocationClick(currentLocation: LatLng) {}

    override fun onGrantLocationPermissionClick() {}

    override fun onOpenLocationSettingsClick() {}

    override fun onErrorSnackbarShown() {}
}

/**
 * This preview shows the empty state: no favorites, no recents and no current location, rendered in
 * day and night themes.
 */
@PreviewDayNight
@Composable
fun InitialSearchSuggestionsPreview() {
    NesTheme {
        InitialSearchSuggestions(
            favoriteLocations = emptyList(),
            nearbyLocations = NearbyLocations.Available(currentLocation = null, locations = emptyList(), isGeocodingCurrentLocation = false),
            recentLocations = emptyList(),
            modifier = Modifier.fillMaxWidth(),
            isEnabled = true,
            isLoading = false,
            callback = DummyInitialSearchSuggestionsCallback,
        )
    }
}

/**
 * Uses the same arguments as the day/night preview, rendered once with the standard preview
 * background.
 */
@Preview(showBackground = true)
@Composable
fun InitialSearchSuggestionsClassicPreview() {
    NesTheme {
        InitialSearchSuggestions(
            favoriteLocations = emptyList(),
            nearbyLocations = NearbyLocations.Available(currentLocation = null, locations = emptyList(), isGeocodingCurrentLocation = false),
            recentLocations = emptyList(),
            modifier = Modifier.fillMaxWidth(),
            isEnabled = true,
            isLoading = false,
            callback = DummyInitialSearchSuggestionsCallback,
        )
    }
}
