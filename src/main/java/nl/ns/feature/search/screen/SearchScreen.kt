/*
 * Draws the search screen from a SearchViewState and sends every user action to a
 * SearchScreenCallback. A scaffold holds a top bar with the search bar, a snackbar host for an
 * error toast, and a body that shows either default suggestions or search results. The same
 * remembered scaffold state both hosts and shows the error snackbar. After the snackbar ends, the
 * caller is told through onErrorSnackbarShown so it can clear the message. Previews render fixed
 * states with a no-op callback.
 */
package nl.ns.feature.search.screen

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.feature.search.SearchViewState
import nl.ns.feature.search.input.SearchBar
import nl.ns.feature.search.input.getSearchBarHint
import nl.ns.feature.search.isLoading
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
internal fun SearchScreen(
    state: SearchViewState,
    type: SearchType?,
    callback: SearchScreenCallback
) {
    // Remembered so the snackbar host state survives recomposition; getErrorMessageToast shows the
    // snackbar through this same state that MainScaffold hosts.
    val scaffoldState = rememberScaffoldState()
    // A null messageToast yields a null snackbar. Otherwise the message is resolved to text, and a
    // null or blank result also yields null.
    val snackbar = state.messageToast?.let { message ->
        getErrorMessageToast(scaffoldState = scaffoldState, message = message.resolve(), callback = callback)
    }

    // Only the bottom and horizontal safe-drawing insets go to the content; the top edge is left
    // out of these insets.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal),
        scaffoldState = scaffoldState,
        topBar = { SearchTopBar(state, type, callback) },
        snackbarHost = {
            NesMessageSnackbarHost(
                messageToast = snackbar,
                snackbarHostState = it
            )
        },
        backgroundColor = NesTokens.colors.contentBackgroundBase,
    ) { contentPadding ->
        if (state.showDefaultSuggestions) {
            // Default suggestions get the search result as well, and their loading flag comes from
            // the location fetch status rather than the search.
            DefaultSearchSuggestions(
                favoriteLocations = state.favoriteLocations,
                nearbyLocations = state.nearbyLocations,
                recentLocations = state.recentLocations,
                contentPadding = contentPadding,
                isLoading = state.fetchLocationStatus.isLoading(),
                searchResult = state.searchResult,
                callback = callback
            )
        } else {
            // A location click is forwarded straight to the callback; the other suggestion actions
            // go through the whole callback.
            SearchResults(
                state = state.searchResult,
                values = contentPadding,
                onLocationClick = callback::onLocationClick,
                searchSuggestionActionCallback = callback
            )
        }
    }
}

/**
 * This is composable because it starts a LaunchedEffect, so it must be called from composition.
 * Null and blank messages give null and launch nothing; any other message gives an ERROR-type
 * toast.
 */
@Composable
fun getErrorMessageToast(
    scaffoldState: ScaffoldState,
    message: String?,
    callback: SearchScreenCallback
): MessageToast? {
    return if (message.isNullOrBlank()) {
        null
    } else {
        val toast = MessageToast(ResString.String(message), MessageToastType.ERROR)
        // Show the error once and report back when the snackbar is done
        LaunchedEffect(toast) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so the callback
            // below runs only afterwards. If the effect leaves composition first, its coroutine is
            // cancelled and the callback is skipped.
            scaffoldState.snackbarHostState.showSnackbar(message)
            callback.onErrorSnackbarShown()
        }
        toast
    }
}

@Composable
private fun SearchTopBar(state: SearchViewState, type: SearchType?, callback: SearchScreenCallback) {
    // The placeholder hint is chosen from the search type, which may be null.
    NesTopAppBar(title = {
        SearchBar(
            query = state.searchResult.query,
            placeholder = type.getSearchBarHint(),
            callback = callback
        )
    })
}

@Composable
@PreviewDayNight
fun EmptySearchScreenPreview() {
    NesTheme {
        // This preview uses the same state and type as InitialSearchScreenPreview.
        SearchScreen(searchViewState, searchType, DummySearchScreenCallback)
    }
}

@Composable
@PreviewDayNight
fun InitialSearchScreenPreview() {
    NesTheme {
        SearchScreen(searchViewState, searchType, DummySearchScreenCallback)
    }
}

@Composable
@PreviewAccessibility
fun InitialSearchScreenPreviewAccessibility() {
    // Reuses the initial preview under the accessibility preview settings.
    InitialSearchScreenPreview()
}

@Composable
@PreviewDayNight
fun QueryingSearchScreenPreview() {
    NesTheme {
        SearchScreen(QueryingViewState, searchType, DummySearchScreenCallback)
    }
}

/**
 * Every method is empty, so previews render without reacting to any action.
 */
private val DummySearchScreenCallback = object : SearchScreenCallback {
    override fun onEditFavorite(location: AutoCompleteLocation) {}
    override fun onAddFavorite(location: AutoCompleteLocation) {}
    override fun onRemoveFavorite(location: AutoCompleteLocation) {}
    override fun onQueryChanged(query: String) {}
    override fun onRemoveFromHistory(location: AutoCompleteLocation) {}
    override fun onClearRecentLocationsClick() {}
    override fun onOpenLocationSettingsClick() {}
    override fun onGrantLocationPermissionClick() {}
    override fun onCurrentLocationClick(currentLocation: LatLng) {}
    override fun onLocationClick(location: AutoCompleteLocation) {}
    override fun onErrorSnackbarShown() {}
    override fun onNavIconClick() {}
}
