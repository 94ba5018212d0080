/*
 * Holds a composable that renders the editor screen from a fixed state and a dummy interaction,
 * with no view model involved.
 */
package nl.ns.feature.favorite.location.ui

import androidx.compose.runtime.Composable
import nl.ns.feature.favorite.location.FavoriteLocationViewModel
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_NS_HQ

/**
 * The name is read from the same test location the state holds, so name and location stay
 * consistent.
 */
private val editorScreenLambda = @Composable {
    FavoriteLocationEditorScreen(
        state = FavoriteLocationViewModel.State(
            location = TEST_AUTO_COMPLETE_LOCATION_NS_HQ,
            locationAlias = "Voorbeeldstraat 1",
            locationName = TEST_AUTO_COMPLETE_LOCATION_NS_HQ.name,
            locationType = MyLocationType.WORK,
        ),
        interaction = dummyInteraction,
    )
}
