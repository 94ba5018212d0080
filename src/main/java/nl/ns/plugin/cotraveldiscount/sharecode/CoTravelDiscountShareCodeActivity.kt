/*
 * Shows a co-travel discount code screen in Compose and turns navigation events from its view
 * model into Android actions. A caller starts it through navigateTo, which puts the code in an
 * intent extra that the view model then receives as a Koin parameter. Presses in the screen go
 * straight to view model methods. The view model answers by emitting Navigation values on a
 * LiveData, which handleNavigation maps to a share sheet, the in-app browser, the clipboard, the
 * QR code screen, the order flow or closing. Screen state is observed separately, and nothing is
 * drawn until it is non-null.
 */
package nl.ns.plugin.cotraveldiscount.sharecode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.livedata.observeAsState
import nl.ns.component.browser.BrowserIntentUtil
import nl.ns.component.common.extensions.copyToClipboard
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.navigation.getConfigurePropositionOrderDestination
import nl.ns.plugin.cotraveldiscount.qrcode.CoTravelDiscountQrCodeActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CoTravelDiscountShareCodeActivity : AppCompatActivity() {

    companion object {

        /**
         * Starts the activity from any context; the extra key here must match the one read when
         * the view model is created.
         */
        fun navigateTo(context: Context, coTravelDiscountCode: String) {
            Intent(context, CoTravelDiscountShareCodeActivity::class.java).apply {
                putExtra("CO_TRAVEL_DISCOUNT_CODE", coTravelDiscountCode)
            }.run {
                context.startActivity(this)
            }
        }
    }

    /**
     * The non-null assertion means launching without the code extra throws when the view model is
     * first accessed, which happens in onCreate.
     */
    private val viewModel: CoTravelDiscountShareCodeViewModel by viewModel(parameters = {
        parametersOf(intent.getStringExtra("CO_TRAVEL_DISCOUNT_CODE")!!)
    })

    /**
     * The navigation manager is created with this activity as its parameter.
     */
    private val navigationManager: BuyTicketsNavigationManager by inject(
        parameters = { parametersOf(this@CoTravelDiscountShareCodeActivity) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val interaction = CoTravelDiscountShareCodeScreenInteraction(
            onCloseClicked = viewModel::onCloseButtonClicked,
            onCodeClicked = viewModel::onCodeClicked,
            onShareCodeButtonClicked = viewModel::onShareButtonClicked,
            onShareCodeWithQrButtonClicked = viewModel::onShareCodeWithQrButtonClicked,
            onBuyTicketsYourselfButtonClicked = viewModel::onBuyTicketsYourselfButtonClicked,
            onTermsAndConditionsLinkClicked = viewModel::onTermsAndConditionsLinkClicked,
            onHelpLinkClicked = viewModel::onHelpLinkClicked,
        )

        // With the activity as lifecycle owner, events reach handleNavigation only while it is
        // started, and the observer is removed on destroy.
        viewModel.navigation.observe(this) { handleNavigation(it) }
        setContent {
            NesTheme {
                // Returning early from the NesTheme lambda leaves the content empty until the view
                // model posts its first state.
                val state = viewModel.state.observeAsState().value ?: return@NesTheme
                CoTravelDiscountShareCodeScreen(state, interaction)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, so coming back from the share sheet, browser or QR screen
        // counts as another screen view.
        viewModel.trackScreen()
    }

    private fun handleNavigation(navigation: CoTravelDiscountShareCodeViewModel.Navigation) {
        when (navigation) {
            is CoTravelDiscountShareCodeViewModel.Navigation.ShareDialog -> {
                // The plain-text ACTION_SEND intent is started directly, with no chooser wrapped
                // around it.
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, navigation.title)
                    putExtra(Intent.EXTRA_TEXT, navigation.body)
                }.run {
                    startActivity(this)
                }
            }

            is CoTravelDiscountShareCodeViewModel.Navigation.OpenWebPage -> {
                // The url is localized content, so it is resolved against this activity before
                // being handed to the browser.
                navigation.url.resolve(this).also {
                    BrowserIntentUtil.openInAppBrowser(this, it)
                }
            }

            CoTravelDiscountShareCodeViewModel.Navigation.ClosePage -> {
                finish()
            }

            is CoTravelDiscountShareCodeViewModel.Navigation.CopyToClipboard -> {
                // The second argument is the share code toast text, resolved from resources at the
                // moment of copying.
                copyToClipboard(
                    navigation.text,
                    getString(R.string.co_travel_discount_share_code_toast_text),
                )
            }

            is CoTravelDiscountShareCodeViewModel.Navigation.ShowQrCode -> {
                CoTravelDiscountQrCodeActivity.navigateTo(
                    this,
                    navigation.qrCodeBase64,
                )
            }

            is CoTravelDiscountShareCodeViewModel.Navigation.ConfigureCoTravelDiscountOrder -> {
                // The order destination is built from the code carried by the event, not from the
                // intent extra.
                navigationManager.navigateTo(
                    getConfigurePropositionOrderDestination(this, navigation.coTravelDiscountCode),
                )
            }
        }
    }
}
