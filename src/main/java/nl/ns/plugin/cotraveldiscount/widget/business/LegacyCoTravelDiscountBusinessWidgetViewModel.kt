/*
 * Generates a co-travel discount code for one OV-chipcard number when the share button is clicked,
 * and reports the result through two LiveData streams: a loading flag for the button and a
 * navigation event. The click launches a coroutine in viewModelScope. It raises the flag, waits
 * for the use case's Result, emits either the share page with the code or an error sheet, and then
 * lowers the flag.
 */
package nl.ns.plugin.cotraveldiscount.widget.business

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.usecase.GenerateCoTravelCodeAsBusinessUser

internal class LegacyCoTravelDiscountBusinessWidgetViewModel(
    private val ovChipCardNumber: String,
    private val generateCoTravelCode: GenerateCoTravelCodeAsBusinessUser,
) : ViewModel() {

    sealed interface Navigation {
        data class ShareCoTravelDiscountCodePage(
            val code: String,
        ) : Navigation

        data class ShareCodeErrorBottomSheet(
            val exception: CoTravelCodeException,
        ) : Navigation
    }

    private val mutableShareCodeButtonLoading = MutableLiveData(false)
    val isShareCodeButtonLoading: LiveData<Boolean> = mutableShareCodeButtonLoading

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    fun onShareCodeButtonClicked() {
        viewModelScope.launch {
            mutableShareCodeButtonLoading.value = true
            val result = generateCoTravelCode(ovChipCardNumber)
            result.onSuccess {
                navigationEvent.value = Navigation.ShareCoTravelDiscountCodePage(it)
            }
            // A failure that is not a CoTravelCodeException emits no navigation, so the only
            // visible effect is that the button stops loading.
            result.exceptionOrNull()?.let {
                if (it is CoTravelCodeException) {
                    navigationEvent.value = Navigation.ShareCodeErrorBottomSheet(
                        exception = it
                    )
                }
            }
            // This runs after both branches, so the loading flag is cleared after a success and
            // after a handled failure.
            mutableShareCodeButtonLoading.value = false
        }
    }
}
