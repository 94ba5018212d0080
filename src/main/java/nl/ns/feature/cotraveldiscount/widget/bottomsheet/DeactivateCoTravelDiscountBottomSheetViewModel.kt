/*
 * Drives the bottom sheet that deactivates the co-travel discount. Clicks update an immutable
 * State held in LiveData, and one-off screen changes go out through a separate navigation event.
 * Stopping only proceeds once the confirmation checkbox is ticked; otherwise it sets a warning
 * flag. When the box is ticked, a coroutine marks the button as loading and calls the deactivation
 * use case for the card number. It then emits a success toast or stores the error, and clears the
 * loading flag.
 */
package nl.ns.feature.cotraveldiscount.widget.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.usecase.DeactivateCoTravelDiscount

class DeactivateCoTravelDiscountBottomSheetViewModel(
    private val ovChipCardNumber: String,
    private val deactivateCoTravelDiscount: DeactivateCoTravelDiscount,
) : ViewModel() {
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * The default State has the checkbox unticked, so stop is refused until
     * onCheckBoxClicked(true) arrives.
     */
    private val mutableState = MutableLiveData(State())
    val state: LiveData<State> = mutableState

    fun onCancelButtonClicked() {
        navigationEvent.value = Navigation.CloseBottomSheet
    }

    fun onCheckBoxClicked(isChecked: Boolean) {
        mutableState.update {
            it.withCheckboxChecked(isChecked)
        }
    }

    fun onCloseButtonClicked() {
        navigationEvent.value = Navigation.CloseBottomSheet
    }

    fun onStopButtonClicked() {
        val state = state.value
        // A null state counts as an unticked box. Ticking the box later does not clear
        // showCheckboxWarning, because only withCheckboxWarning touches that flag.
        if (state == null || !state.isCheckboxChecked) {
            mutableState.update { it.withCheckboxWarning() }
            return
        }
        viewModelScope.launch {
            mutableState.update { it.withButtonLoading() }

            // Only a CoTravelCodeException becomes State.Error with its title and message. Any
            // other failure leaves error as it was.
            deactivateCoTravelDiscount(ovChipCardNumber).onSuccess {
                navigationEvent.value = Navigation.SuccessToast
            }.onFailure { error ->
                (error as? CoTravelCodeException)?.let { e ->
                    mutableState.update { it.withError(e) }
                }
            }

            // Runs after both success and failure, so loading is always cleared. It keeps error
            // and the other fields unchanged.
            mutableState.update { it.resetState() }
        }
    }

    data class State(
        val isButtonLoading: Boolean = false,
        val isCheckboxChecked: Boolean = false,
        val showCheckboxWarning: Boolean = false,
        val error: Error? = null,
    ) {
        data class Error(
            val title: String,
            val message: String,
        )
    }

    private fun State.withButtonLoading() = copy(
        isButtonLoading = true,
    )

    private fun State.withCheckboxChecked(isChecked: Boolean) = copy(
        isCheckboxChecked = isChecked,
    )

    private fun State.withCheckboxWarning() = copy(
        showCheckboxWarning = true,
    )

    private fun State.withError(e: CoTravelCodeException) = copy(
        error = State.Error(e.title, e.message),
    )

    private fun State.resetState() = copy(
        isButtonLoading = false,
    )

    sealed interface Navigation {
        data object CloseBottomSheet : Navigation
        data object SuccessToast : Navigation
    }
}
