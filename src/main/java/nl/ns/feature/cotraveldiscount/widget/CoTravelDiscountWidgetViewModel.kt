/*
 * Drives a widget with two actions for one OV-chipcard number: one checks activation eligibility
 * and the other generates a code to share. Each click launches a coroutine in viewModelScope. It
 * sets that button's loading flag, calls the use case, and emits a Navigation on success or on a
 * CoTravelCodeException failure. It then clears the flag. State and navigation are exposed
 * read-only as LiveData, and each button has its own flag, so one action never changes the other
 * button's state.
 */
package nl.ns.feature.cotraveldiscount.widget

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

internal class CoTravelDiscountWidgetViewModel(
    private val ovChipCardNumber: String,
    private val generateCoTravelCode: GenerateCoTravelCode,
    private val checkActivationEligibility: CheckActivationEligibility,
) : ViewModel() {

    /**
     * Starts with both buttons idle; each change goes through copy, so the other flag keeps its
     * value.
     */
    private val stateHolder = MutableLiveData(State())
    val state: LiveData<State> = stateHolder

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    fun onEnterCodeButtonClicked() {
        viewModelScope.launch {
            stateHolder.update { it.useCodeLoadingState() }
            checkActivationEligibility(ovChipCardNumber)
                .onSuccess {
                    navigationEvent.value = Navigation.UseCoTravelDiscountCodePage
                }.onFailure {
                    // Failures of any other type emit no navigation; the button just returns to
                    // idle below.
                    if (it is CoTravelCodeException) {
                        navigationEvent.value = Navigation.EnterCodeErrorBottomSheet(it)
                    }
                }
            // Runs after either outcome, so the button leaves its loading state once the check
            // completes.
            stateHolder.update { it.useCodeIdleState() }
        }
    }

    fun onShareCodeButtonClicked() {
        viewModelScope.launch {
            stateHolder.update { it.shareCodeLoadingState() }
            generateCoTravelCode(ovChipCardNumber)
                .onSuccess {
                    // Only the discountCode of the generated result is passed on to the share
                    // page.
                    navigationEvent.value = Navigation.ShareCoTravelDiscountCodePage(
                        code = it.discountCode,
                    )
                }.onFailure {
                    if (it is CoTravelCodeException) {
                        navigationEvent.value = Navigation.ShareCodeErrorBottomSheet(it)
                    }
                }
            stateHolder.update { it.shareCodeIdleState() }
        }
    }

    private fun State.useCodeLoadingState() = copy(isUseCodeButtonLoading = true)
    private fun State.shareCodeLoadingState() = copy(isShareCodeButtonLoading = true)
    private fun State.useCodeIdleState() = copy(isUseCodeButtonLoading = false)
    private fun State.shareCodeIdleState() = copy(isShareCodeButtonLoading = false)
}
