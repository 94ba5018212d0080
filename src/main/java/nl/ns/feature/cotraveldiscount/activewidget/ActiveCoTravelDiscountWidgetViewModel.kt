/*
 * Exposes the co-travel discount state for one OV-chipcard number as LiveData and emits a
 * navigation request when the stop button is pressed. State starts as Loading. A coroutine in
 * viewModelScope then collects the use case's boolean flow and switches it to Active or Inactive,
 * and collection ends when the view model is cleared.
 */
package nl.ns.feature.cotraveldiscount.activewidget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.cotraveldiscount.domain.usecase.ObserveCoTravelDiscountState

public class ActiveCoTravelDiscountWidgetViewModel(
    private val ovChipCardNumber: OVChipCardNumber,
    private val observeCoTravelDiscountState: ObserveCoTravelDiscountState,
) : ViewModel() {

    private val navigationEvent = SingleLiveEvent<Navigation>()
    public val navigation: LiveData<Navigation> = navigationEvent

    private val _state = MutableLiveData<State>(State.Loading)

    // Collection of the discount state starts on first access
    public val state: MutableLiveData<State> by lazy {
        // apply returns the same _state, so collection is launched only once, on the first read;
        // later reads reuse that LiveData.
        _state.apply {
            launchStateCollection()
        }
    }

    private fun launchStateCollection() {
        viewModelScope.launch {
            // Each emitted boolean maps directly: true becomes Active and false becomes Inactive.
            // Setting value directly relies on viewModelScope running on the main dispatcher.
            observeCoTravelDiscountState(ovChipCardNumber).collectLatest { active ->
                _state.value = if (active) State.Active else State.Inactive
            }
        }
    }

    public fun onStopButtonClicked() {
        // The widget reacts to this event by opening the deactivation bottom sheet for this card
        // number.
        navigationEvent.value = Navigation.DeactivateCoTravelDiscountBottomSheet(ovChipCardNumber)
    }
}
