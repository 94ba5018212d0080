/*
 * Backs an error bottom sheet for a failed co-travel code. It turns the injected exception into a
 * fixed title, message and section flag for the view, and records a screen view as soon as it is
 * created. The close button is reported to the view as a Dismiss value on the navigation stream.
 */
package nl.ns.feature.cotraveldiscount.widget.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException

class ActivateCoTravelDiscountErrorBottomSheetViewModel(private val exception: CoTravelCodeException, private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics) : ViewModel() {
    /**
     * createState runs during property initialisation, and nothing writes to mutableState later,
     * so the state never changes.
     */
    private val mutableState = MutableLiveData(createState())
    val state: LiveData<State> = mutableState

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * The init block runs once per instance, so one screen event is sent per view model; each call
     * to the public trackScreen sends another.
     */
    init {
        trackScreen()
    }

    private fun createState(): State =
        State(
            title = exception.title,
            message = exception.message,
            showTravelWithDiscountSection = exception.hasIneligibleSubscription,
        )

    fun onCloseButtonClicked() {
        navigationEvent.value = Navigation.Dismiss
    }

    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_WRONGSUBSCRIPTIONERROR)
    }

    data class State(
        val title: String,
        val message: String,
        val showTravelWithDiscountSection: Boolean = false,
    )

    interface Navigation {
        data object Dismiss : Navigation
    }
}
