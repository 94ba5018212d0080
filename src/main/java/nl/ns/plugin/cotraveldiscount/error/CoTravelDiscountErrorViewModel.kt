/*
 * Drives the co-travel discount error screen. The state is built once from the error model, and
 * each button handler emits a one-off navigation event for the screen to act on. The e-ticket flag
 * in the state is true only when the model carries an e-ticket option, and that flag also decides
 * which screen name trackScreen reports.
 */
package nl.ns.plugin.cotraveldiscount.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.plugin.cotraveldiscount.error.model.ErrorModel

internal class CoTravelDiscountErrorViewModel(
    private val errorModel: ErrorModel,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics
) : ViewModel() {

    private val mutableState = MutableLiveData(
        State(
            title = ResString.String(errorModel.title),
            message = ResString.String(errorModel.body),
            showETicketOption = errorModel.eTicketOption != null,
        )
    )
    val state: LiveData<State> = mutableState

    private val mutableNavigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = mutableNavigation

    fun onBuyETicketButtonClicked() {
        viewModelScope.launch {
            // Precondition: the model must carry an e-ticket option, which the state signals
            // through showETicketOption. Without one, requireNotNull throws inside the launched
            // coroutine.
            val eTicket = requireNotNull(errorModel.eTicketOption)
            mutableNavigation.value = Navigation.ConfigureCoTravelDiscountOrder(
                coTravelDiscountCode = eTicket.coTravelCode,
            )
        }
    }

    fun onCloseButtonClicked() {
        mutableNavigation.value = Navigation.CloseScreen
    }

    fun onGoToMijnNSButtonClicked() {
        mutableNavigation.value = Navigation.MijnNS
    }

    fun onHelpLinkClicked() {
        mutableNavigation.value = Navigation.OpenHelpLink
    }

    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(
            screenName = if (state.value?.showETicketOption == true) {
                Avo.ScreenName.COTRAVELDISCOUNT_NOSUBSCRIPTIONERROR
            } else {
                Avo.ScreenName.COTRAVELDISCOUNT_MAXIMUMDISCOUNTSERROR
            }
        )
    }
}
