/*
 * Drives the co-travel discount widget: each button click starts a coroutine in viewModelScope
 * that sets that button's loading flag, runs one use case for the card number, posts a navigation
 * target, then clears the flag. The button flags live in one State held by stateLiveData and
 * change only through copies, while navigation targets go out through navigationEvent.
 */
package nl.ns.plugin.cotraveldiscount.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.usecase.CheckActivationEligibility
import nl.ns.lib.cotraveldiscount.domain.usecase.GenerateCoTravelCode

/**
 * Both actions run against the one card number fixed at construction.
 */
internal class LegacyCoTravelDiscountWidgetViewModel(
    private val ovChipCardNumber: String,
    private val generateCoTravelCode: GenerateCoTravelCode,
    private val checkActivationEligibility: CheckActivationEligibility,
) : ViewModel() {

    /**
     * Starts with both flags false, so the `!!` in each update relies on this non-null initial
     * value.
     */
    private val stateLiveData = MutableLiveData<State>(State())
    val state: LiveData<State> = stateLiveData

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    fun onEnterCodeButtonClicked() {
        viewModelScope.launch {
            // Only the use-code flag changes, so a share request running at the same time keeps
            // its own flag.
            stateLiveData.update { it!!.withUseCodeLoading() }
            // On success the user goes to the use-code page; only a CoTravelCodeException failure
            // opens the error sheet, and any other failure navigates nowhere.
            checkActivationEligibility(ovChipCardNumber)
                .onSuccess { navigationEvent.value = Navigation.UseCoTravelDiscountCodePage }
                .onFailure { throwable ->
                    if (throwable is CoTravelCodeException) {
                        navigationEvent.value = Navigation.EnterCodeErrorBottomSheet(throwable)
                    }
                }
            // Reached once the result has been handled, whichever way it went, so the spinner
            // stops in both cases.
            stateLiveData.update { it!!.withUseCodeLoadingCleared() }
        }
    }

    fun onShareCodeButtonClicked() {
        viewModelScope.launch {
            stateLiveData.update { it!!.withShareCodeLoading() }
            generateCoTravelCode(ovChipCardNumber)
                .onSuccess {
                    navigationEvent.value =
                        Navigation.ShareCoTravelDiscountCodePage(code = it.discountCode)
                }
                .onFailure { throwable ->
                    if (throwable is CoTravelCodeException) {
                        navigationEvent.value = Navigation.ShareCodeErrorBottomSheet(throwable)
                    }
                }
            stateLiveData.update { it!!.withShareCodeLoadingCleared() }
        }
    }

    private fun State.withUseCodeLoading() = copy(
        isUseCodeButtonLoading = true,
    )

    private fun State.withShareCodeLoading() = copy(
        isShareCodeButtonLoading = true,
    )

    private fun State.withUseCodeLoadingCleared() = copy(
        isUseCodeButtonLoading = false,
    )

    private fun State.withShareCodeLoadingCleared() = copy(
        isShareCodeButtonLoading = false,
    )
}
