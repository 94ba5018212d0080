/*
 * Renders place-search autocomplete results as one lazy list: a fixed top slot, then a row per
 * unique suggestion, then a Google attribution footer when any suggestion is a point of interest.
 * SearchResults reads a SearchPlacesResult, and only the Content state yields rows, so any
 * non-Content state shows just the top slot. Row taps go to onLocationClick, and per-row actions
 * go to the supplied callback. The previews each render a single station suggestion.
 */
package nl.ns.feature.search.screen

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.search.R
import nl.ns.feature.search.items.SearchSuggestion
import nl.ns.feature.search.items.SearchSuggestionActionCallback
import nl.ns.feature.search.items.SearchSuggestionItem
import nl.ns.feature.search.items.dummyActionCallback
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_STATION
import nl.ns.feature.search.items.key
import nl.ns.lib.places.search.SearchPlacesResult
import nl.ns.lib.places.search.SearchPlacesResult.Content
import nl.ns.lib.places.search.SearchPlacesResult.Loading
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun SearchResults(
    state: SearchPlacesResult,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    onLocationClick: (AutoCompleteLocation) -> Unit,
    searchSuggestionActionCallback: SearchSuggestionActionCallback,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = values,
    ) {
        // This slot is always present under a fixed key, and the spacer reserves the stroke height
        // whenever the bar is hidden.
        item(key = "loading-indicator") {
            // A partial Content result shows the bar and its rows together. For example, Content
            // with isPartialResult = true draws both, while isPartialResult = false draws the
            // spacer.
            if (state is Loading || (state is Content && state.isPartialResult)) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = NesTokens.colors.systemInfoDefault,
                )
            } else {
                Spacer(modifier = Modifier.height(ProgressIndicatorDefaults.StrokeWidth))
            }
        }

        val content = state as? Content
        // distinctBy keeps the first suggestion for each key, because LazyColumn throws when two
        // items share a key. If two suggestions share a key, only the earlier one is drawn.
        val suggestions = content?.suggestions.orEmpty().distinctBy { it.key }
        itemsIndexed(
            items = suggestions,
            key = { _, item -> item.key },
        ) { index, location: AutoCompleteLocation ->
            Column(
                modifier = Modifier.background(color = NesTokens.colors.contentBackgroundDefault).animateItem(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The divider goes between rows, so the first row has none. It is inset 56dp from
                // the start.
                if (index > 0) {
                    NesDivider(type = NesDividerType.Default, modifier = Modifier.padding(start = 56.dp))
                }

                // The query comes from the whole state rather than from the suggestion.
                val item = SearchSuggestionItem(location = location, query = state.query)
                SearchSuggestion(item, onClick = { onLocationClick(location) }, actionCallback = searchSuggestionActionCallback)
            }
        }

        // The footer is decided from the de-duplicated list, so one POI suggestion among many is
        // enough to show it.
        if (suggestions.any { it.type == PlaceType.POI }) {
            item(key = "powered-by-google") {
                PoweredByGoogleIndicator()
            }
        }
    }
}

/**
 * The footer draws an inset divider, then the attribution logo aligned to the end edge.
 */
@Composable
private fun PoweredByGoogleIndicator(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.background(color = NesTokens.colors.contentBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesDivider(type = NesDividerType.Default, modifier = Modifier.padding(start = 56.dp))
        // isNightModeActive exists only from API 30, so the SDK check comes first and
        // short-circuits. Below API 30, or in day mode, takeIf yields null and the logo keeps its
        // own colours.
        Image(
            painter = painterResource(R.drawable.powered_by_google_on_white),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 16.dp)
                .align(Alignment.End),
            // The logo is only tinted when night mode is active
            colorFilter = ColorFilter.tint(NesTokens.colors.contentTextDefault)
                .takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && LocalConfiguration.current.isNightModeActive },
        )
    }
}

@PreviewDayNight
@Composable
fun SearchResultsPreview() = NesTheme {
    // The empty query and the non-partial result mean the top slot is the spacer, and the single
    // row is drawn without a divider.
    val state = Content(query = "", suggestions = listOf(TEST_AUTO_COMPLETE_LOCATION_STATION), isPartialResult = false)
    SearchResults(
        state = state,
        modifier = Modifier.fillMaxSize(),
        values = PaddingValues(),
        onLocationClick = { },
        searchSuggestionActionCallback = dummyActionCallback,
    )
}

@PreviewDayNight
@Composable
fun SearchResultsWithPointOfInterestPreview() = NesTheme {
    // Its only suggestion is the same station as in the first preview, so no footer is drawn here.
    val state = Content(query = "", suggestions = listOf(TEST_AUTO_COMPLETE_LOCATION_STATION), isPartialResult = false)
    SearchResults(
        state = state,
        modifier = Modifier.fillMaxSize(),
        values = PaddingValues(),
        onLocationClick = { },
        searchSuggestionActionCallback = dummyActionCallback,
    )
}

@PreviewDayNight
@Composable
fun AllPlaceTypesPreview() = NesTheme {
    // The state matches the other previews: one station suggestion, no progress bar and no footer.
    val state = Content(query = "", suggestions = listOf(TEST_AUTO_COMPLETE_LOCATION_STATION), isPartialResult = false)
    SearchResults(
        state = state,
        modifier = Modifier.fillMaxSize(),
        values = PaddingValues(),
        onLocationClick = { },
        searchSuggestionActionCallback = dummyActionCallback,
    )
}
