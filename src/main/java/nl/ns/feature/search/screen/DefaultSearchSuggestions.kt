/*
 * Builds the initial search screen as one lazy list: an optional no-results header, then favorite,
 * nearby and recent location sections in that order, with a loading bar drawn over its top. The
 * caller's lists and search result flow into `LazyListScope` extension builders, and each builder
 * adds nothing, not even a header, when its list is empty. Every click and row action is sent to
 * the single `InitialSearchSuggestionsCallback`, passed both as method references and as the row
 * action callback. Two day/night previews drive the screen with a no-op callback.
 */
package nl.ns.feature.search.screen

import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_STATION
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

import nl.ns.feature.search.NearbyLocations
import nl.ns.feature.search.items.SearchSuggestion
import nl.ns.feature.search.items.SearchSuggestionActionCallback
import nl.ns.feature.search.items.SearchSuggestionItem
import nl.ns.feature.search.items.SearchSuggestionType
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.filterDuplicates
import nl.ns.feature.search.items.key
import nl.ns.lib.places.search.SearchPlacesResult
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * A composable function that displays a list of search suggestions
 * based on the provided data.
 *
 * This composable displays different sections of search suggestions, such as favorite locations,
 * nearby locations, and recent locations.
 * It also shows a loading indicator when the search is in progress and a message when no results are found.
 *
 * @param favoriteLocations A list of favorite (saved) locations to display.
 * @param nearbyLocations The data for the nearby locations section.
 * @param recentLocations A list of recently searched locations to display.
 * @param modifier The modifier to apply to the layout of the composable.
 * @param contentPadding The padding values to apply to the content inside the list.
 * @param isLoading A boolean indicating whether the search is currently loading.
 * @param searchResult The result of the search operation.
 * @param callback An interface to handle various actions related to the search suggestions (e.g., location click, favorite actions).
 */
@Composable
fun DefaultSearchSuggestions(
    favoriteLocations: List<AutoCompleteLocation>,
    nearbyLocations: NearbyLocations,
    recentLocations: List<AutoCompleteLocation>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    isLoading: Boolean,
    searchResult: SearchPlacesResult,
    callback: InitialSearchSuggestionsCallback,
) {
    // `Box` draws later children above earlier ones, so the progress indicator declared after the
    // list overlays the list's top edge instead of pushing it down.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The list state is remembered across recompositions, so the scroll position survives and
        // the effect below can drive scrolling.
        val listState = rememberLazyListState()

        // The effect restarts only when the number of favorites changes; for example, going from 2
        // to 3 favorites scrolls back to the top, while editing a favorite in place does not, and
        // dropping to 0 does not scroll.
        LaunchedEffect(favoriteLocations.size) {
            if (favoriteLocations.isNotEmpty()) {
                listState.scrollToItem(0)
            }
        }

        LazyColumn(
            state = listState,
            contentPadding = contentPadding,
        ) {
            // Only an `Empty` result adds the header; a `Content` result, as in the first preview,
            // adds none. Emitting it first makes it the list's top item, above the favorites.
            if (searchResult is SearchPlacesResult.Empty) addNoResultsHeader(searchResult.query)
            // The order of these builder calls fixes the order of the sections on screen.
            addFavoriteLocationsSection(
                locations = favoriteLocations,
                onLocationClick = callback::onLocationClick,
                searchSuggestionActionCallback = callback,
            )
            // The same callback object is passed as both the current-location callback and the row
            // action callback, so its type must satisfy both parameter types.
            addNearbyLocationsSection(
                state = nearbyLocations,
                onLocationClick = callback::onLocationClick,
                currentLocationCallback = callback,
                searchSuggestionActionCallback = callback,
            )
            // Recent locations are passed through `filterDuplicates` with the favorites first, and
            // the filtered list's emptiness decides whether the recent header appears at all.
            addRecentLocationsSection(
                locations = recentLocations.filterDuplicates(favoriteLocations),
                onLocationClick = callback::onLocationClick,
                searchSuggestionActionCallback = callback,
                onClearAllClick = callback::onClearRecentLocationsClick,
            )
        }

        // The indicator is added alongside the list, not in place of it, so suggestions stay
        // visible and clickable while loading.
        if (isLoading) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = NesTokens.colors.systemInfoDefault,
            )
        }
    }
}

/**
 * Fills all three sections and sets `isLoading` to true, with a `Content` result, so no no-results
 * header is shown.
 */
@Composable
@PreviewDayNight
fun DefaultSearchSuggestionsPreview() {
    NesTheme {
        DefaultSearchSuggestions(
            favoriteLocations = listOf(TEST_AUTO_COMPLETE_LOCATION_STATION.copy(isMyLocation = true)),
            nearbyLocations = NearbyLocations.Available(null, listOf(TEST_AUTO_COMPLETE_LOCATION_STATION), false),
            recentLocations = listOf(TEST_AUTO_COMPLETE_LOCATION_STATION.copy(isRecentLocation = true)),
            isLoading = true,
            searchResult = SearchPlacesResult.Content(query = "", suggestions = emptyList(), isPartialResult = false),
            callback = DummyInitialSearchSuggestionsCallback,
        )
    }
}

/**
 * All lists are empty and the result is `Empty("Locatie")`, so the favorites and recent sections
 * return early and the no-results header is shown.
 */
@Composable
@PreviewDayNight
fun NoResultsSearchSuggestionsPreview() {
    NesTheme {
        DefaultSearchSuggestions(
            favoriteLocations = emptyList(),
            nearbyLocations = NearbyLocations.Available(null, emptyList(), false),
            recentLocations = emptyList(),
            isLoading = false,
            searchResult = SearchPlacesResult.Empty("Locatie"),
            callback = DummyInitialSearchSuggestionsCallback,
        )
    }
}

/**
 * A no-op implementation of the `InitialSearchSuggestionsCallback` interface.
 *
 * All methods in this implementation are empty, meaning they don't perform any actions.
 */
private val DummyInitialSearchSuggestionsCallback = object : InitialSearchSuggestionsCallback {
    override fun onLocationClick(location: AutoCompleteLocation) {}

    override fun onAddFavorite(location: AutoCompleteLocation) {}

    override fun onEditFavorite(location: AutoCompleteLocation) {}

    override fun onRemoveFavorite(location: AutoCompleteLocation) {}

    override fun onRemoveFromHistory(location: AutoCompleteLocation) {}

    override fun onClearRecentLocationsClick() {}

    override fun onCurrentLocationClick(currentLocation: LatLng) {}

    override fun onOpenLocationSettingsClick() {}

    override fun onGrantLocationPermissionClick() {}

    override fun onErrorSnackbarShown() {}
}

/**
 * The text is the localized label, a space, then the query in the strong variant of the label
 * style; for the query "Locatie" that gives the label followed by a bold "Locatie". The opaque
 * background keeps rows that scroll under the pinned header from showing through it.
 */
private fun LazyListScope.addNoResultsHeader(query: String) {
    stickyHeader {
        NesText(
            text = buildAnnotatedString {
                append(stringResource(R.string.search_no_results_label))
                append(" ")
                withStyle(NesTokens.typography.labelLGStrong.toTextStyle().toSpanStyle()) {
                    append(query)
                }
            },
            style = NesTokens.typography.labelLG,
            modifier = Modifier
                .animateItem()
                .background(NesTokens.colors.contentBackgroundBase)
                .fillMaxWidth()
                .padding(NesLayout.spacing4),
            textAlign = TextAlign.Center,
            color = NesTokens.colors.contentTextSubdued,
        )
    }
}

/**
 * Unlike the favorites builder this one is public. It returns before adding the header when the
 * list is empty, so an empty recent list leaves no title behind. Its header action is wired to
 * `onClearAllClick`.
 */
fun LazyListScope.addRecentLocationsSection(
    locations: List<AutoCompleteLocation>,
    onLocationClick: (AutoCompleteLocation) -> Unit,
    searchSuggestionActionCallback: SearchSuggestionActionCallback,
    onClearAllClick: () -> Unit,
) {
    if (locations.isEmpty()) return

    // A fixed key keeps the header's identity stable across recompositions, so `animateItem` can
    // animate it instead of recreating it.
    stickyHeader(key = "recent-locations-header") {
        SuggestionsSectionHeader(
            title = stringResource(LegacyR.string.auto_suggest_recent),
            modifier = Modifier.animateItem(),
            onActionClick = onClearAllClick,
        )
    }

    // Item keys come from `location.key`, and `LazyColumn` requires keys to be unique across the
    // whole list, which includes the favorites section that uses the same key function.
    itemsIndexed(
        items = locations,
        key = { _, location -> location.key },
    ) { index, location ->
        Column(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .animateItem(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A divider goes only between rows, never above the first, so three recent locations
            // get two dividers.
            if (index > 0) {
                SuggestionsDivider()
            }
            // The row is tagged `RecentLocations`, which is the only difference from the favorites
            // rows apart from the header.
            SearchSuggestion(
                suggestion = SearchSuggestionItem(
                    location,
                    type = SearchSuggestionType.RecentLocations,
                ),
                onClick = { onLocationClick(location) },
                actionCallback = searchSuggestionActionCallback,
            )
        }
    }
}

/**
 * It returns early on an empty list, so no sticky divider is left without rows.
 */
private fun LazyListScope.addFavoriteLocationsSection(
    locations: List<AutoCompleteLocation>,
    onLocationClick: (AutoCompleteLocation) -> Unit,
    searchSuggestionActionCallback: SearchSuggestionActionCallback,
) {
    if (locations.isEmpty()) return

    // Favorites have no title; a sticky divider acts as their header and stays pinned while the
    // favorite rows scroll beneath it.
    stickyHeader(key = "favorite-locations-header") {
        SuggestionsDivider()
    }

    // Each row is wrapped in a `Column` with an opaque default background, so rows passing under
    // the pinned divider do not show through.
    itemsIndexed(
        items = locations,
        key = { _, location -> location.key },
    ) { index, location ->
        Column(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .animateItem(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Same divider rule as the recent section: none above the first favorite, one above
            // each later row.
            if (index > 0) {
                SuggestionsDivider()
            }
            SearchSuggestion(
                suggestion = SearchSuggestionItem(
                    location,
                    type = SearchSuggestionType.FavoriteLocations,
                ),
                onClick = { onLocationClick(location) },
                actionCallback = searchSuggestionActionCallback,
            )
        }
    }
}
