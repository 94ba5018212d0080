/*
 * Drives the bottom sheet that stops a co-travel discount for the card number it was given, and
 * publishes UI state and navigation events as LiveData. Click handlers change state only through
 * private State extensions, each of which copies just the fields it touches. Stopping needs the
 * checkbox to be checked first. The use case then runs in viewModelScope between setting and
 * clearing the loading flag, and success is reported as a navigation event rather than in state.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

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
    private val deactivateCoTravelDiscount: DeactivateCoTravelDiscount
) : ViewModel() {

    /**
     * Because it is nested, Navigation inside this class means these two events, not the
     * package-level Navigation interface.
     */
    sealed interface Navigation {
        data object CloseBottomSheet : Navigation
        data object SuccessToast : Navigation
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

    private val navigationEvents = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvents
    /**
     * Starts from State() so the it!! reads in the update blocks see a value; nothing here stores
     * null.
     */
    private val mutableState = MutableLiveData(State())

    val state: LiveData<State> = mutableState

    fun onCheckBoxClicked(isChecked: Boolean) {
        mutableState.update { it!!.applyCheckboxChecked(isChecked) }
    }

    fun onStopButtonClicked() {
        // Reads the current checkbox flag synchronously; a null value or an unchecked box takes
        // the warning branch instead.
        if (state.value?.isCheckboxChecked == true) {
            viewModelScope.launch {
                mutableState.update {
                    it!!.applyStopButtonLoadingState()
                }
                val result = deactivateCoTravelDiscount(ovChipCardNumber)
                if (result.isSuccess) {
                    navigationEvents.value = Navigation.SuccessToast
                }
                // Only CoTravelCodeException failures reach the error state; other failures just
                // end loading, with no error and no navigation event.
                result.exceptionOrNull()?.let { throwable ->
                    if (throwable is CoTravelCodeException) {
                        mutableState.update {
                            it!!.applyStopButtonLoadingErrorState(throwable)
                        }
                    }
                }
                // Runs after both success and failure, so loading ends once the use case returns.
                mutableState.update {
                    it!!.applyCompletedState()
                }
            }
        } else {
            mutableState.update { it!!.applyEmptyState() }
        }
    }

    fun onCancelButtonClicked() {
        navigationEvents.value = Navigation.CloseBottomSheet
    }

    fun onCloseButtonClicked() {
        navigationEvents.value = Navigation.CloseBottomSheet
    }

    private fun State.applyStopButtonLoadingState(): State {
        return copy(
            isButtonLoading = true,
        )
    }

    private fun State.applyStopButtonLoadingErrorState(cause: Throwable): State {
        // The cast holds because the only caller checks the type first.
        return copy(
            error = State.Error(
                title = (cause as CoTravelCodeException).title,
                message = cause.message,
            )
        )
    }

    // Unchecked checkbox on stop: only show the warning
    private fun State.applyEmptyState(): State {
        return copy(
            showCheckboxWarning = true,
        )
    }

    private fun State.applyCheckboxChecked(isChecked: Boolean): State {
        return copy(
            isCheckboxChecked = isChecked,
        )
    }

    private fun State.applyCompletedState(): State {
        return copy(
            isButtonLoading = false,
        )
    }
}
