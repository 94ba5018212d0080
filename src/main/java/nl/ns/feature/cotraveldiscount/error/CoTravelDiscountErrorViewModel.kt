/*
 * Drives the co-travel discount error screen. The initial state is built from the supplied
 * ErrorModel, and the screen observes `state` and `navigation`. Button handlers emit Navigation
 * values. The e-ticket handler first checks the ticket shop status in viewModelScope, then either
 * navigates or swaps the state to a technical error. trackScreen picks the analytics screen name
 * from the current state, so its result depends on whether the e-ticket flow has already failed.
 */
package nl.ns.feature.cotraveldiscount.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.feature.cotraveldiscount.error.model.ErrorModel
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.localization.ResString
import nl.ns.lib.buytickets.legacy.domain.model.TicketShopStatus
import nl.ns.lib.buytickets.legacy.domain.usecase.GetTicketShopStatus

internal class CoTravelDiscountErrorViewModel(
    private val errorModel: ErrorModel,
    private val getTicketShopStatus: GetTicketShopStatus,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics,
    private val featureFlagRepository: FeatureFlagRepository,
) : ViewModel() {

    /**
     * Starts from the texts in the error model; showETicketOption is true exactly when the model
     * carries an e-ticket option.
     */
    private val mutableState: MutableLiveData<State> = MutableLiveData(
        State(
            title = ResString.String(errorModel.title),
            message = ResString.String(errorModel.body),
            showETicketOption = errorModel.eTicketOption != null,
        ),
    )

    val state: LiveData<State> = mutableState

    /**
     * Navigation events go through a SingleLiveEvent and are exposed below only as read-only
     * LiveData, so the screen cannot post events itself.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()

    val navigation: LiveData<Navigation> = navigationEvent

    fun onBuyETicketButtonClicked() {
        viewModelScope.launch {
            // Throws IllegalArgumentException inside the coroutine when the model has no e-ticket
            // option; the button is meant to be visible only when showETicketOption, derived from
            // the same field, is true.
            requireNotNull(errorModel.eTicketOption)
            getTicketShopStatus().apply {
                if (isSuccess) {
                    if (getOrNull() is TicketShopStatus.Open) {
                            // The feature flag chooses between the order-configuration flow, which
                            // needs only the co-travel code, and the BuyETicket flow, which
                            // receives the whole e-ticket option.
                            if (featureFlagRepository.get(FeatureFlag.SingleValue.UseNewConfigurePropositionOrderScreenWithCoTravelDiscount)) {
                                navigationEvent.value = Navigation.ConfigureCoTravelDiscountOrder(coTravelDiscountCode = errorModel.eTicketOption!!.coTravelCode)
                            } else {
                                navigationEvent.value = Navigation.BuyETicket(eTicketOption = errorModel.eTicketOption!!)
                            }
                    } else {
                        // A successful lookup whose status is not Open replaces the texts with the
                        // technical error and hides the e-ticket button, so it cannot be tapped
                        // again.
                        mutableState.update { it.withTechnicalErrorTitle() }
                    }
                }

                // A failed status lookup ends in the same technical error state through the helper
                // below.
                if (exceptionOrNull() != null) {
                    mutableState.update { it.withTechnicalErrorMessage() }
                }
            }
        }
    }

    /**
     * Keeps State through copy, swaps title and message for localized resource strings and hides
     * the e-ticket option.
     */
    private fun State.withTechnicalErrorTitle() = copy(
        title = ResString.ResId(
            id = nl.ns.framework.localization.content.R.string.co_travel_discount_travel_selection_technical_error_title,
        ),
        message = ResString.ResId(
            id = nl.ns.framework.localization.content.R.string.co_travel_discount_travel_selection_technical_error_message,
        ),
        showETicketOption = false,
    )

    private fun State.withTechnicalErrorMessage() = copy(
        title = ResString.ResId(
            id = nl.ns.framework.localization.content.R.string.co_travel_discount_travel_selection_technical_error_title,
        ),
        message = ResString.ResId(
            id = nl.ns.framework.localization.content.R.string.co_travel_discount_travel_selection_technical_error_message,
        ),
        showETicketOption = false,
    )

    fun onCloseButtonClicked() {
        navigationEvent.value = Navigation.CloseScreen
    }

    fun onGoToMijnNSButtonClicked() {
        navigationEvent.value = Navigation.MijnNS
    }

    fun onHelpLinkClicked() {
        navigationEvent.value = Navigation.OpenHelpLink
    }

    /**
     * Reads the current state, not the initial one: after a technical error showETicketOption is
     * false, so a screen that began as the no-subscription error is then tracked as the
     * maximum-discounts error.
     */
    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(
            screenName = if (state.value?.showETicketOption == true) {
                Avo.ScreenName.COTRAVELDISCOUNT_NOSUBSCRIPTIONERROR
            } else {
                Avo.ScreenName.COTRAVELDISCOUNT_MAXIMUMDISCOUNTSERROR
            },
        )
    }
}
