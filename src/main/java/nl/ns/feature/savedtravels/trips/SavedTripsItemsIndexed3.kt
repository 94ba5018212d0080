/*
 * Renders one row of the saved-trips list. It casts the item at the given index to
 * RegistrationTrip and hands it to SavedItemsList, together with the index, the interaction and
 * the state.
 */
package nl.ns.feature.savedtravels.trips

import nl.ns.android.activity.mytrips.SavedTripsInteraction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip

// Item content lambda used by itemsIndexed in the saved trips list
class SavedTripsItemsIndexed3(
  private val items: List<kotlin.Any?>,
  private val interaction: SavedTripsInteraction,
  private val state: SavedTripsViewModel.State,
) {
  @Composable
  fun LazyItemScope.invoke(index: Int) {
    val trip = items[index] as RegistrationTrip
    SavedItemsList(index, trip, interaction, state)
  }
}
