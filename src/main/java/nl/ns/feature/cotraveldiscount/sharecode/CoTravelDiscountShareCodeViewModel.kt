/*
 * Backs the screen that shows a co-travel discount code and lets the user share it, copy it, show
 * it as a QR code or go on to buy tickets. The first read of state triggers loadCoTravelCode,
 * which fetches the CoTravelCode for the given discount code and stores it. The click handlers
 * then read that stored code, so they rely on the load having succeeded. Screen changes flow out
 * through the State LiveData, one-off commands go out as Navigation events, and a failed load
 * sends ClosePage.
 */
package nl.ns.feature.cotraveldiscount.sharecode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.GetCoTravelCode

class CoTravelDiscountShareCodeViewModel(
    private val discountCode: String,
    private val getCoTravelCode: GetCoTravelCode,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics,
    private val featureFlagRepository: FeatureFlagRepository,
) : ViewModel() {

    /**
     * Screen state; code starts as the discount code passed in, so it can be shown before the
     * fetch finishes.
     */
    data class State(
        val code: String,
        val isShareButtonLoading: Boolean = false,
        val showQrCodeNotAvailableMessage: Boolean = false,
    )

    /**
     * One-off commands for the view, each carrying the data the view needs to act.
     */
    interface Navigation {
        data object ClosePage : Navigation
        data class ConfigureCoTravelDiscountOrder(
            val coTravelDiscountCode: String,
        ) : Navigation

        data class BuyCoTravelDiscountEticketFlow(
            val activeDiscountCode: String,
            val discountCodeDescription: ResString,
            val codeActivationsLeft: Int = DEFAULT_CODE_ACTIVATIONS_LEFT,
        ) : Navigation

        data class OpenWebPage(val url: ResString) : Navigation
        data class ShareDialog(val title: String, val body: String) : Navigation
        data class CopyToClipboard(val text: String) : Navigation
        data class ShowQrCode(val qrCodeBase64: String) : Navigation
    }

    /**
     * Set only when getCoTravelCode succeeds; reading it before then throws, so every handler that
     * uses it depends on a successful load.
     */
    private lateinit var coTravelCode: CoTravelCode

    private val stateData = MutableLiveData(State(code = discountCode))

    // The co-travel code is loaded on the first access of the state
    val state: LiveData<State> by lazy { stateData.also { loadCoTravelCode() } }

    /**
     * Navigation is emitted as events rather than state so that a command is handled as a one-off
     * action.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    fun onShareButtonClicked() {
        val shareMessage = getShareMessage()
        navigationEvent.value = Navigation.ShareDialog(shareMessage.subject, shareMessage.text)
    }

    fun onBuyTicketsYourselfButtonClicked() {
        // The feature flag picks between the newer order-configuration screen and the e-ticket
        // flow; both receive the fetched discount code.
        if (featureFlagRepository.get(FeatureFlag.SingleValue.UseNewConfigurePropositionOrderScreenWithCoTravelDiscount)) {
            navigationEvent.value = Navigation.ConfigureCoTravelDiscountOrder(coTravelDiscountCode = coTravelCode.discountCode)
        } else {
            // codeActivationsLeft is not passed here, so it falls back to
            // DEFAULT_CODE_ACTIVATIONS_LEFT, which is 3.
            navigationEvent.value = Navigation.BuyCoTravelDiscountEticketFlow(activeDiscountCode = coTravelCode.discountCode, discountCodeDescription = ResString.ResId(R.string.co_travel_active_discount_code_block_title))
        }
    }

    fun onCloseButtonClicked() {
        navigationEvent.value = Navigation.ClosePage
    }

    fun onHelpLinkClicked() {
        navigationEvent.value = Navigation.OpenWebPage(ResString.ResId(R.string.co_travel_discount_help_url))
    }

    fun onTermsAndConditionsLinkClicked() {
        navigationEvent.value = Navigation.OpenWebPage(ResString.ResId(R.string.co_travel_discount_terms_and_conditions_url))
    }

    fun onCodeClicked() {
        val shareMessage = getShareMessage()
        navigationEvent.value = Navigation.CopyToClipboard(shareMessage.text)
    }

    fun onShareCodeWithQrButtonClicked() {
        val qrCode = coTravelCode.qrCodeBase64
        // A code without QR data does not navigate; it sets showQrCodeNotAvailableMessage instead,
        // and nothing in this class resets it to false.
        if (qrCode != null) {
            navigationEvent.value = Navigation.ShowQrCode(qrCode)
        } else {
            stateData.update { it.showQrCodeNotAvailable() }
        }
    }

    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(
            name = Avo.ScreenName.COTRAVELDISCOUNT_SHARECODEMYNS,
        )
    }

    /**
     * The subject and text come from the share message matching the configured language; the when
     * must cover every Language value, and here these are NL and EN.
     */
    private fun getShareMessage(): CoTravelCode.ShareMessage {
        val language = getConfiguredLanguage()
        return when (language) {
            Language.NL -> coTravelCode.shareMessages.nl
            Language.EN -> coTravelCode.shareMessages.en
        }
    }

    /**
     * The loading flag is raised before the call and cleared after it, whatever the outcome,
     * because getCoTravelCode is called without suspending and returns before the next line runs.
     */
    private fun loadCoTravelCode() {
        stateData.update { it.showShareButtonLoading() }

        getCoTravelCode(discountCode).onSuccess {
            coTravelCode = it
        }.onFailure {
            // Without a code there is nothing to share, so a failure closes the page.
            navigationEvent.value = Navigation.ClosePage
        }

        stateData.update { it.hideShareButtonLoading() }
    }

    private fun State.showShareButtonLoading() = copy(isShareButtonLoading = true)
    private fun State.hideShareButtonLoading() = copy(isShareButtonLoading = false)
    private fun State.showQrCodeNotAvailable() = copy(showQrCodeNotAvailableMessage = true)

    companion object {
        // Activation count handed to the e-ticket flow when no other value is given.
        private const val DEFAULT_CODE_ACTIVATIONS_LEFT = 3
    }
}
