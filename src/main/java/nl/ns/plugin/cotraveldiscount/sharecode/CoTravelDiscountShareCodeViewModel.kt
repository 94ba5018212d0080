/*
 * Drives the co-travel discount share-code screen. Reading state for the first time loads the
 * co-travel code for the given discount code. Each click handler then turns that loaded code into
 * a one-shot navigation event or a state change. The fetch runs inline, with the share-button
 * spinner set before it and cleared after it, and a failed fetch emits ClosePage. Handlers that
 * read coTravelCode assume that state was observed and the fetch succeeded first.
 */
package nl.ns.plugin.cotraveldiscount.sharecode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.ResString
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.GetCoTravelCode
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.plugin.cotraveldiscount.sharecode.CoTravelDiscountShareCodeViewModel.Navigation.ClosePage
import nl.ns.plugin.cotraveldiscount.sharecode.CoTravelDiscountShareCodeViewModel.Navigation.ConfigureCoTravelDiscountOrder
import nl.ns.plugin.cotraveldiscount.sharecode.CoTravelDiscountShareCodeViewModel.Navigation.CopyToClipboard
import nl.ns.plugin.cotraveldiscount.sharecode.CoTravelDiscountShareCodeViewModel.Navigation.OpenWebPage
import nl.ns.plugin.cotraveldiscount.sharecode.CoTravelDiscountShareCodeViewModel.Navigation.ShareDialog
import nl.ns.plugin.cotraveldiscount.sharecode.CoTravelDiscountShareCodeViewModel.Navigation.ShowQrCode

class CoTravelDiscountShareCodeViewModel(
    private val discountCode: String,
    private val getCoTravelCode: GetCoTravelCode,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics,
) : ViewModel() {

    // The co-travel code is loaded on the first access of the state
    val state: LiveData<State> by lazy { initializeState() }
    /**
     * Exposed to observers only through the read-only navigation property, so only this class
     * emits events.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent
    /**
     * Declared after state, but the lazy initializer reads it only on first access of state, so it
     * is already set by then.
     */
    private val stateLiveData = MutableLiveData(State(code = discountCode))
    /**
     * Assigned only on a successful load. If it is read before then, or after a failed load, the
     * language throws UninitializedPropertyAccessException.
     */
    private lateinit var coTravelCode: CoTravelCode

    /**
     * This is a getter, so the configured language is checked again on every access rather than
     * fixed once.
     */
    private val shareMessage: CoTravelCode.ShareMessage
        get() = when (getConfiguredLanguage()) {
            Language.NL -> coTravelCode.shareMessages.nl
            Language.EN -> coTravelCode.shareMessages.en
        }

    private fun initializeState(): MutableLiveData<State> {
        loadCoTravelCode()
        return stateLiveData
    }

    private fun loadCoTravelCode() {
        // The !! holds because stateLiveData is created with an initial State, so its value is
        // never null.
        stateLiveData.update { it!!.copy(isShareButtonLoading = true) }
        // The also block runs after either branch, so the spinner is cleared on success and on
        // failure. On failure, ClosePage is emitted before the flag resets.
        getCoTravelCode(discountCode)
            .onSuccess { coTravelCode = it }
            .onFailure { navigationEvent.value = ClosePage }
            .also { stateLiveData.update { it!!.copy(isShareButtonLoading = false) } }
    }

    fun onBuyTicketsYourselfButtonClicked() {
        // Uses the discount code carried by the loaded co-travel code, not the constructor's
        // discountCode.
        navigationEvent.value = ConfigureCoTravelDiscountOrder(coTravelCode.discountCode)
    }

    fun onCloseButtonClicked() {
        navigationEvent.value = ClosePage
    }

    fun onCodeClicked() {
        navigationEvent.value = CopyToClipboard(shareMessage.text)
    }

    fun onHelpLinkClicked() {
        val url = ResString.ResId(R.string.co_travel_discount_help_url)
        navigationEvent.value = OpenWebPage(url)
    }

    fun onShareButtonClicked() {
        // Read once so that subject and body come from the same language's message.
        val message = shareMessage
        navigationEvent.value = ShareDialog(
            title = message.subject,
            body = message.text,
        )
    }

    fun onShareCodeWithQrButtonClicked() {
        val qrCodeBase64 = coTravelCode.qrCodeBase64
        // A missing QR code only sets the flag, and nothing here resets it. After the first miss,
        // the message stays shown.
        if (qrCodeBase64 == null) {
            stateLiveData.update { it!!.copy(showQrCodeNotAvailableMessage = true) }
            return
        }

        navigationEvent.value = ShowQrCode(qrCodeBase64)
    }

    fun onTermsAndConditionsLinkClicked() {
        val url = ResString.ResId(R.string.co_travel_discount_terms_and_conditions_url)
        navigationEvent.value = OpenWebPage(url)
    }

    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_SHARECODEMYNS)
    }

    /**
     * code starts as the constructor's discountCode. Both flags default to false, which is the
     * state before loading begins.
     */
    data class State(
        val code: String,
        val isShareButtonLoading: Boolean = false,
        val showQrCodeNotAvailableMessage: Boolean = false,
    )

    sealed interface Navigation {
        data class CopyToClipboard(val text: String) : Navigation
        data class OpenWebPage(val url: ResString) : Navigation
        data class ShareDialog(val title: String, val body: String) : Navigation
        data class ShowQrCode(val qrCodeBase64: String) : Navigation
        data class ConfigureCoTravelDiscountOrder(val coTravelDiscountCode: String) : Navigation
        data object ClosePage : Navigation
    }
}
