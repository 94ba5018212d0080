/*
 * Maps a CoTravelCodeException to the State shown by the activate-error bottom sheet and exposes
 * it, with one-off navigation, as read-only LiveData. The state is built once from the exception
 * and no shown method changes it. Closing is the only user action and emits Dismiss on the
 * navigation stream. Creating the view model also reports a screen view to the analytics.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics

class ActivateCoTravelDiscountErrorBottomSheetViewModel(
    private val exception: CoTravelCodeException,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics,
) : ViewModel() {

    data class State(
        val title: String,
        val message: String,
        val showTravelWithDiscountSection: Boolean = false
    )

    /**
     * Property initializers run in declaration order before the init block, and the exception is a
     * constructor property, so it is set when createState runs here.
     */
    private val stateLiveData = MutableLiveData(createState())
    val state: LiveData<State> = stateLiveData

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Runs once per view model instance, so the screen is reported again only if a new instance is
     * created or trackScreen is called directly.
     */
    init {
        trackScreen()
    }

    private fun createState() = State(
        title = exception.title,
        message = exception.message,
        showTravelWithDiscountSection = exception.hasIneligibleSubscription
    )

    sealed interface Navigation {
        data object Dismiss : Navigation
    }

    fun onCloseButtonClicked() {
        navigationEvent.value = Navigation.Dismiss
    }

    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_WRONGSUBSCRIPTIONERROR)
    }
}
