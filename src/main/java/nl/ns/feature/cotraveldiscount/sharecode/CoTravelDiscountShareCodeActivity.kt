/*
 * Shows a screen for sharing a co-travel discount code, whose code string arrives as an intent
 * extra and is passed to the view model as its construction parameter. The Compose content renders
 * the view model's state and sends user actions back through an interaction object built from view
 * model method references. The view model answers with navigation events on a LiveData, which the
 * activity turns into a share intent, an in-app browser page, a clipboard copy, the QR code
 * screen, one of two ticket flows, or closing itself. A screen-tracking call runs on every resume.
 */
package nl.ns.feature.cotraveldiscount.sharecode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import kotlin.LazyThreadSafetyMode
import nl.ns.component.browser.BrowserIntentUtil
import nl.ns.component.common.extensions.copyToClipboard
import nl.ns.component.navigation.destinations.BuyTicketsDestinationLegacy
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.manager.BuyTicketsNavigationManagerLegacy
import nl.ns.feature.cotraveldiscount.navigation.getConfigurePropositionOrderDestination
import nl.ns.feature.cotraveldiscount.qrcode.CoTravelDiscountQrCodeActivity
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CoTravelDiscountShareCodeActivity : AppCompatActivity() {
    /**
     * The code extra is force-unwrapped, so an intent without it throws when the view model is
     * first used, which happens in onCreate; navigateTo always supplies it.
     */
    private val viewModel: CoTravelDiscountShareCodeViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(
                INTENT_EXTRA_CO_TRAVEL_DISCOUNT_CODE
            )!!
        )
    }

    /**
     * Both managers are resolved lazily with this activity as their parameter. The legacy one
     * serves the e-ticket purchase flow, the other the order configuration flow.
     */
    private val legacyNavigationManager by inject<BuyTicketsNavigationManagerLegacy>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        parametersOf(this)
    }
    private val navigationManager by inject<BuyTicketsNavigationManager>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        parametersOf(this)
    }

    private fun handleNavigation(navigation: CoTravelDiscountShareCodeViewModel.Navigation) {
        when (navigation) {
            is CoTravelDiscountShareCodeViewModel.Navigation.ShareDialog -> {
                // A plain-text send intent carrying the view model's title as subject and body as
                // text, started directly rather than through a chooser.
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, navigation.title)
                    putExtra(Intent.EXTRA_TEXT, navigation.body)
                }.also {
                    startActivity(it)
                }
            }
            is CoTravelDiscountShareCodeViewModel.Navigation.OpenWebPage -> {
                // The URL is a localized content value, so it is resolved against this activity
                // before the browser opens it.
                BrowserIntentUtil.openInAppBrowser(
                    activity = this,
                    url = navigation.url.resolve(context = this)
                )
            }

            CoTravelDiscountShareCodeViewModel.Navigation.ClosePage -> {
                finish()
            }
            is CoTravelDiscountShareCodeViewModel.Navigation.CopyToClipboard -> {
                // The localized confirmation string is passed alongside the copied text.
                copyToClipboard(
                    navigation.text,
                    getString(R.string.co_travel_discount_share_code_toast_text)
                )
            }
            is CoTravelDiscountShareCodeViewModel.Navigation.ShowQrCode -> {
                CoTravelDiscountQrCodeActivity.navigateTo(
                    this,
                    navigation.qrCodeBase64
                )
            }
            is CoTravelDiscountShareCodeViewModel.Navigation.BuyCoTravelDiscountEticketFlow -> {
                legacyNavigationManager.navigateTo(
                    BuyTicketsDestinationLegacy.BuyCoTravelDiscountEticket(
                        activatedDiscountCode = BuyTicketsDestinationLegacy.DiscountCode(
                            code = navigation.activeDiscountCode,
                            codeDescription = navigation.discountCodeDescription.resolve(this),
                            activationsLeft = navigation.codeActivationsLeft
                        )
                    )
                )
            }
            is CoTravelDiscountShareCodeViewModel.Navigation.ConfigureCoTravelDiscountOrder -> {
                navigationManager.navigateTo(
                    getConfigurePropositionOrderDestination(this, navigation.coTravelDiscountCode)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate and before setContent, so the window
        // insets are already configured when the content is first laid out.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val interaction = with(viewModel) {
            CoTravelDiscountShareCodeScreenInteraction(
                ::onCloseButtonClicked,
                ::onCodeClicked,
                ::onShareButtonClicked,
                ::onShareCodeWithQrButtonClicked,
                ::onBuyTicketsYourselfButtonClicked,
                ::onTermsAndConditionsLinkClicked,
                ::onHelpLinkClicked
            )
        }
        // The observer is bound to this activity's lifecycle, so navigation events are handled
        // only while it is at least started.
        viewModel.navigation.observe(this, ::handleNavigation)
        setContent {
            ThemedContent(interaction)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking on resume counts each return from the share sheet, browser or QR screen as a
        // new view, not just the first creation.
        viewModel.trackScreen()
    }

    @Composable
    private fun ThemedContent(interaction: CoTravelDiscountShareCodeScreenInteraction) {
        NesTheme {
            shareCodeContent(interaction = interaction)
        }
    }

    @Composable
    private fun shareCodeContent(interaction: CoTravelDiscountShareCodeScreenInteraction) {
        // Until the view model publishes a first state the value is null and nothing is drawn.
        viewModel.state.observeAsState().value?.let {
            CoTravelDiscountShareCodeScreen(
                state = it,
                interaction = interaction
            )
        }
    }

    companion object {
        /**
         * Key shared by navigateTo, which writes the code, and the view model factory, which reads
         * it back.
         */
        private const val INTENT_EXTRA_CO_TRAVEL_DISCOUNT_CODE = "CO_TRAVEL_DISCOUNT_CODE"

        fun navigateTo(
            context: Context,
            coTravelDiscountCode: String,
        ) {
            val intent = Intent(context, CoTravelDiscountShareCodeActivity::class.java)
            intent.putExtra(INTENT_EXTRA_CO_TRAVEL_DISCOUNT_CODE, coTravelDiscountCode)
            context.startActivity(intent)
        }
    }
}
