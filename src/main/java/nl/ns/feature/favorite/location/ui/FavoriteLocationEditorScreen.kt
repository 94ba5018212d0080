/*
 * Renders the favourite location editor: a scaffold with a top bar that has a back button, a map
 * of the chosen location that fills the free height, and a form below it. All shown values come
 * from the view model State passed in. Every user action is forwarded to the
 * FavoriteLocationInteraction, so the screen keeps no state of its own. A day/night preview shows
 * it with a test station and handlers that do nothing.
 */
package nl.ns.feature.favorite.location.ui

import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.feature.favorite.location.FavoriteLocationViewModel
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.places.model.MyLocationType
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.theme.NesTheme

@Composable
fun FavoriteLocationEditorScreen(state: FavoriteLocationViewModel.State, interaction: FavoriteLocationInteraction) {
    // Only the bottom and side safe-drawing insets go to the content; the top inset is left out of
    // the content insets.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal),
        topBar = {
            NesTextTopAppBar(
                title = stringResource(R.string.favorite_location_form_title),
                showBackButton = true,
                onBackClick = remember(interaction) { interaction::onBackClick }
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // In a Column, weight(1f) gives the map whatever height is left after the unweighted
            // form is measured, so the form keeps its natural size.
            FavoriteLocationMap(
                location = state.location,
                markerLabel = state.markerLabel,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            // Each callback is a method reference kept by remember(interaction), so it stays the
            // same instance across recompositions until the interaction object changes.
            FavoriteLocationForm(
                name = state.name,
                location = state.location,
                type = state.type,
                onNameChanged = remember(interaction) { interaction::onLocationNameChanged },
                onTypeSelected = remember(interaction) { interaction::onLocationTypeChecked },
                onSubmitClick = remember(interaction) { interaction::onSubmitClick },
            )
        }
    }
}

/**
 * The long name and address check how the form and marker handle text that may not fit.
 */
@PreviewDayNight
@Composable
fun FavoriteLocationEditorScreenPreview() {
    NesTheme {
        FavoriteLocationEditorScreen(
            state = FavoriteLocationViewModel.State(
                location = StationAutoCompleteLocation(TEST_STATION),
                name = "Lorem Ipsum Laaaaaaaaaaaaaaaaaaang",
                type = MyLocationType.WORK,
                markerLabel = "Voorbeeldstraat 1, Voorbeeldstad",
            ),
            interaction = DummyInteraction,
        )
    }
}

// No-op interaction for previews
private val DummyInteraction = object : FavoriteLocationInteraction {
    // Empty bodies let the preview render without a view model.
    override fun onLocationNameChanged(name: String) {}
    override fun onLocationTypeChecked(type: MyLocationType) {}
    override fun onSubmitClick() {}
    override fun onBackClick() {}
}
