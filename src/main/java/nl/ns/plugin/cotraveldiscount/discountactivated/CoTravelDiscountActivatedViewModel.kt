/*
 * Drives the screen shown after a co-travel discount is activated for one OV-chipcard number. The
 * screen's state starts as Loading and becomes Ready once the discount provider name lookup
 * succeeds. The lookup runs only when state is first read, through the lazy wrapper. If the lookup
 * fails, the screen is closed instead of showing an error. User actions are turned into navigation
 * values on a SingleLiveEvent: back and close both post CloseScreen, and the MyNS button posts
 * GoToMyNS with the card number.
 */
package nl.ns.plugin.cotraveldiscount.discountactivated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.cotraveldiscount.domain.usecase.GetCoTravelDiscountProviderName
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics

class CoTravelDiscountActivatedViewModel(
    private val ovChipCardNumber: OVChipCardNumber,
    private val getCoTravelDiscountProviderName: GetCoTravelDiscountProviderName,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics,
) : ViewModel() {

    /**
     * Kept private so that only this view model can post navigation values. Observers see it only
     * as read-only LiveData.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Begins as Loading so the view has something to render before loadDiscountProviderName sets a
     * value.
     */
    private val stateLiveData = MutableLiveData<State>(State.Loading)

    // The provider name is loaded the first time the state is observed
    private val stateLazy = lazy { stateLiveData.also { loadDiscountProviderName() } }
    /**
     * Every read goes through stateLazy.value, so the lookup runs once per view model no matter
     * how often state is read.
     */
    val state: LiveData<State> get() = stateLazy.value

    fun onBackPressed() {
        closeScreen()
    }

    fun onCloseScreenClicked() {
        closeScreen()
    }

    fun onGoToMyNSClicked() {
        navigationEvent.value = Navigation.GoToMyNS(ovChipCardNumber)
    }

    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(
            screenName = Avo.ScreenName.COTRAVELDISCOUNT_DISCOUNTACTIVATED,
        )
    }

    private fun closeScreen() {
        navigationEvent.value = Navigation.CloseScreen
    }

    /**
     * On success, state becomes Ready with the card number and the provider name. On failure,
     * CloseScreen is posted and state is left at Loading.
     */
    private fun loadDiscountProviderName() {
        getCoTravelDiscountProviderName.invoke(ovChipCardNumber)
            .onSuccess { discountProviderName ->
                stateLiveData.value = State.Ready(
                    ovChipCardNumber = ovChipCardNumber,
                    discountProviderName = discountProviderName,
                )
            }
            .onFailure { closeScreen() }
    }

    sealed interface Navigation {
        data object CloseScreen : Navigation
        data class GoToMyNS(val ovChipCardNumber: OVChipCardNumber) : Navigation
    }

    /**
     * Ready is a plain class, not a data class, so two Ready values are equal only if they are the
     * same instance.
     */
    sealed class State {
        data object Loading : State()
        class Ready(
            val ovChipCardNumber: OVChipCardNumber,
            val discountProviderName: String,
        ) : State()
    }
}
