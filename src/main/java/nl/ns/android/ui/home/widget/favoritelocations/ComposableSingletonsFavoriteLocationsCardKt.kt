/*
 * Holds three previews of the favourite locations card, each as a pair of lambdas: one draws the
 * card, and a wrapper places that card on a Surface tinted bgTintPrimary. All three card lambdas
 * use the same padding, 12dp on each side and 16dp below. They differ only in the widget state
 * they pass to FavoriteLocationsCard.
 */
package nl.ns.android.ui.home.widget.favoritelocations

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.locations.TEST_ADDRESS
import nl.ns.lib.locations.TEST_POI
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION
import nl.ns.nessie.theme.NesTheme

// Preview content for the favorite locations card in its loading, empty and filled states.
@Suppress("ktlint:standard:class-naming")
object ComposableSingletonsFavoriteLocationsCardKt {
    /**
     * Loading state: the card gets no location list at all.
     */
    internal val lambda1: @Composable () -> Unit = {
        FavoriteLocationsCard(
            data = FavoriteLocationsWidgetState.Loading,
            modifier =
            Modifier
                .padding(
                    horizontal = 12.dp,
                ).padding(bottom = 16.dp),
        )
    }

    /**
     * Reads lambda1 as the Surface content when it runs, so any edit to the loading preview also
     * shows here.
     */
    internal val lambda2: @Composable () -> Unit = {
        Surface(color = NesTheme.colors.bgTintPrimary, content = lambda1)
    }

    /**
     * Content state with an empty list, which shows how the card renders when no favourites exist.
     */
    internal val lambda3: @Composable () -> Unit = {
        FavoriteLocationsCard(
            data = FavoriteLocationsWidgetState.Content(emptyList()),
            modifier =
                Modifier
                    .padding(
                        horizontal = 12.dp,
                    ).padding(bottom = 16.dp),
        )
    }

    internal val lambda4: @Composable () -> Unit = {
        Surface(color = NesTheme.colors.bgTintPrimary, content = lambda3)
    }

    /**
     * Filled state with three favourites, one for each MyLocationType used here: STATION, HOME and
     * WORK.
     */
    internal val lambda5: @Composable () -> Unit = {
        FavoriteLocationsCard(
            data =
                FavoriteLocationsWidgetState.Content(
                    listOf<AutoCompleteLocation>(
                        StationAutoCompleteLocation(TEST_STATION)
                            .also { it.myLocation = true }
                            .also {
                                // The station entry is set up by assigning its mutable fields,
                                // while the other two entries are built with copy; in those, a
                                // null pretty name becomes an empty name and cardTitle.
                                it.myLocationType = MyLocationType.STATION
                            },
                        TEST_AUTO_COMPLETE_LOCATION.copy(
                            placeType = PlaceType.ADDRESS,
                            name = TEST_ADDRESS.getPrettyName() ?: "",
                            myLocation = true,
                            myLocationType = MyLocationType.HOME,
                            cardTitle = TEST_ADDRESS.getPrettyName() ?: "",
                        ),
                        TEST_AUTO_COMPLETE_LOCATION.copy(
                            placeType = PlaceType.POI,
                            name = TEST_POI.getPrettyName() ?: "",
                            myLocation = true,
                            myLocationType = MyLocationType.WORK,
                            cardTitle = TEST_POI.getPrettyName() ?: "",
                        ),
                    ),
                ),
            modifier =
                Modifier
                    .padding(
                        horizontal = 12.dp,
                    ).padding(bottom = 16.dp),
        )
    }

    /**
     * Shows the filled card on the tinted Surface.
     */
    internal val lambda6: @Composable () -> Unit = {
        Surface(color = NesTheme.colors.bgTintPrimary, content = lambda5)
    }
}
