/*
 * Holds fixed composable lambdas that render the favorite locations widget in three states:
 * loading, empty content and content with three locations. Each state uses the same 12dp
 * horizontal and 16dp bottom padding. Each odd lambda draws the bare widget, and the even lambda
 * after it reuses that lambda as the content of a Surface with the base content background colour.
 * Keeping them in JvmField singletons lets callers share one instance instead of building a new
 * lambda each time.
 */
package nl.ns.feature.planner.home.components.widget.card.favoritelocations

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import locations.asFavorite
import locations.toMyLocation
import nl.ns.lib.locations.TEST_ADDRESS
import nl.ns.lib.locations.TEST_POI
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION
import nl.ns.nessie.theme.NesTokens

object ComposableSingletonsFavoriteLocationsCardKt {
  @JvmField
  val lambda1: @Composable () -> Unit = @Composable {
    FavoriteLocationsWidget(FavoriteLocationsWidgetState.Loading, Modifier
        .padding(horizontal = 12.dp)
        .padding(bottom = 16.dp))
  }

  /**
   * Wraps the loading widget in a Surface, so it is drawn on the base content background.
   */
  @JvmField
  val lambda2: @Composable () -> Unit = @Composable {
    Surface(
      color = NesTokens.colors.contentBackgroundBase,
      content = lambda1
    )
  }

  @JvmField
  val lambda3: @Composable () -> Unit = @Composable {
    // An empty list still gives canAddLocations true, because zero is below the limit of five.
    FavoriteLocationsWidget(FavoriteLocationsWidgetState.Content(listOf()), Modifier
        .padding(horizontal = 12.dp)
        .padding(bottom = 16.dp))
  }

  @JvmField
  val lambda4: @Composable () -> Unit = @Composable {
    Surface(
      color = NesTokens.colors.contentBackgroundBase,
      content = lambda3
    )
  }

  @JvmField
  val lambda5: @Composable () -> Unit = @Composable {
    // Mixes a station turned into a favorite with two recent test locations, an address tagged
    // HOME and a point of interest tagged WORK. A missing prettyName becomes an empty name.
    FavoriteLocationsWidget(FavoriteLocationsWidgetState.Content(listOf(
      StationAutoCompleteLocation(TEST_STATION).toMyLocation().asFavorite(),
      TEST_AUTO_COMPLETE_LOCATION.copy(
        recentLocation = true,
        type = PlaceType.ADDRESS,
        name = TEST_ADDRESS.prettyName ?: "",
        myLocationName = TEST_ADDRESS.prettyName ?: "",
        myLocationType = MyLocationType.HOME,
      ),
      TEST_AUTO_COMPLETE_LOCATION.copy(
        recentLocation = true,
        type = PlaceType.POI,
        name = TEST_POI.prettyName ?: "",
        myLocationName = TEST_POI.prettyName ?: "",
        myLocationType = MyLocationType.WORK,
      ),
    )), Modifier
        .padding(horizontal = 12.dp)
        .padding(bottom = 16.dp))
  }

  @JvmField
  val lambda6: @Composable () -> Unit = @Composable {
    Surface(
      color = NesTokens.colors.contentBackgroundBase,
      content = lambda5
    )
  }
}
