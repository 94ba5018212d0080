/*
 * Maps the discount-state flow for one card number onto State LiveData and emits navigation
 * events. Collection starts only on first access to state and runs in viewModelScope until the
 * view model is cleared.
 */
package nl.ns.component.widgets.mijnns.compose.cotraveldiscount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.cotraveldiscount.domain.usecase.ObserveCoTravelDiscountState

class ActiveCoTravelDiscountWidgetViewModel(
    private val ovChipCardNumber: OVChipCardNumber,
    private val observeCoTravelDiscountState: ObserveCoTravelDiscountState
) : ViewModel() {

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Starts at Loading so observers have a value before the flow's first emission.
     */
    private val mutableState = MutableLiveData<State>(State.Loading)

    // Observing starts on first access of the state
    val state: MutableLiveData<State> by lazy {
        observeState()
        mutableState
    }

    private fun observeState() {
        viewModelScope.launch {
            // collectLatest drops an unfinished handler when a newer value arrives; true maps to
            // Active and any other value to Inactive.
            observeCoTravelDiscountState(ovChipCardNumber).collectLatest { isActive ->
                mutableState.value = when (isActive) {
                    true -> State.Active
                    else -> State.Inactive
                }
            }
        }
    }

    /**
     * Each click sets a new event, so repeated clicks each request the bottom sheet again.
     */
    fun onStopButtonClicked() {
        navigationEvent.value =
            Navigation.DeactivateCoTravelDiscountBottomSheet(ovChipCardNumber)
    }
}
