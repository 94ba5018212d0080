/*
 * Holds the UI state and one-off navigation for a trip's price card. refreshTicketShopStatus
 * fetches the ticket shop status and maps it, together with the trip, into a PriceCardUiState.
 * onPurchaseSupplementClicked looks up a supplement proposition for the trip and emits either a
 * bottom-sheet navigation or an error toast. Both launch in viewModelScope and end when the
 * ViewModel is cleared.
 */
package nl.ns.feature.tickets.price

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.result.Result
import nl.ns.lib.buytickets.legacy.domain.trip.GetSupplementByTrip
import nl.ns.lib.ticket.domain.usecase.GetTicketShopStatus

public class TripPriceCardViewModel(
  private val getTicketShopStatus: GetTicketShopStatus,
  private val getSupplementByTrip: GetSupplementByTrip,
  private val priceCardUiStateMapper: PriceCardUiStateMapper,
) : ViewModel() {
  /**
   * Null until the first successful refresh. Later failed refreshes keep the last value.
   */
  private val _state = MutableLiveData<PriceCardUiState?>(null)
  public val state: LiveData<PriceCardUiState?> = _state

  /**
   * Navigation commands go here, separate from the card state.
   */
  private val _navigation = SingleLiveEvent<Navigation>()
  public val navigation: LiveData<Navigation> = _navigation

  public fun onPurchaseSupplementClicked(trip: Trip) {
    viewModelScope.launch {
      val proposition = getSupplementByTrip(trip)
      // A null proposition is reported to the user as a ticket shop error toast.
      if (proposition != null) {
        // Only the first route's stations are passed on. If routes is null or empty, both UIC
        // codes are null.
        _navigation.value = Navigation.OpenBuyPropositionBottomSheet(
          proposition.eticketCode,
          proposition.routes?.firstOrNull()?.fromUic,
          proposition.routes?.firstOrNull()?.toUic,
        )
      } else {
        _navigation.value = Navigation.ErrorToastTicketShop
      }
    }
  }

  /**
   * Each call launches its own coroutine. If calls overlap, the last one to finish sets the state.
   */
  public fun refreshTicketShopStatus(trip: Trip) {
    viewModelScope.launch {
      val result = getTicketShopStatus()
      // Non-success results are ignored: no error state is emitted, and the previous card state
      // stays.
      if (result is Result.Success) {
        _state.value = priceCardUiStateMapper.map(
          trip,
          result.data,
        )
      }
    }
  }
}
