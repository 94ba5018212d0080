/*
 * Shows the co-travel discount error screen in Compose for an ErrorModel that arrives as a
 * serializable intent extra, which Koin passes to the view model. Data flows one way: screen
 * clicks reach the view model through the interaction callbacks, the view model emits Navigation
 * events on its LiveData, and handleNavigation turns each event into finishing the screen, opening
 * MijnNS, opening the in-app browser or starting a ticket purchase flow. The view model is first
 * touched in onCreate, which is when the extra is read. getIntent writes the extra under the same
 * key that extractErrorModel reads.
 */
package nl.ns.feature.cotraveldiscount.error

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import nl.ns.component.browser.BrowserIntentUtil
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.BuyTicketsDestinationLegacy
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.manager.BuyTicketsNavigationManagerLegacy
import nl.ns.feature.cotraveldiscount.error.model.ErrorModel
import nl.ns.feature.cotraveldiscount.navigation.getConfigurePropositionOrderDestination
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class CoTravelDiscountErrorActivity : AppCompatActivity() {

    /**
     * The model is read lazily on first access; a missing extra or one of another type gives null,
     * and the !! then throws during onCreate.
     */
    private val viewModel: CoTravelDiscountErrorViewModel by viewModel { viewModelParameters(extractErrorModel(intent)!!) }

    private val navigationManager: NavigationManager by inject { navigationManagerParameters(this) }

    private val buyTicketsNavigationManagerLegacy: BuyTicketsNavigationManagerLegacy by inject { legacyBuyTicketsParameters(this) }

    private val buyTicketsNavigationManager: BuyTicketsNavigationManager by inject { buyTicketsParameters(this) }

    private fun legacyBuyTicketsParameters(activity: CoTravelDiscountErrorActivity) = parametersOf(activity)

    private fun buyTicketsParameters(activity: CoTravelDiscountErrorActivity) = parametersOf(activity)

    private fun navigationManagerParameters(activity: CoTravelDiscountErrorActivity): ParametersHolder = parametersOf(activity)

    private fun viewModelParameters(errorModel: ErrorModel):ParametersHolder = parametersOf(errorModel)

    @Composable
    private fun renderScreen(interaction: CoTravelDiscountErrorScreenInteraction) {
        // The state is null until the LiveData holds its first value, so nothing is drawn before
        // then.
        val state = viewModel.state.observeAsState().value

        state?.let {
            NesTheme {
                CoTravelDiscountErrorScreen(state = it, interaction = interaction)
            }
        }
    }

    /**
     * As an expression body the when must cover every Navigation case, so adding a case to
     * Navigation needs a branch here.
     */
    private fun handleNavigation(navigation: Navigation) = when (navigation) {
        Navigation.CloseScreen -> finish()
        Navigation.MijnNS -> navigationManager.navigateTo(MijnNSDestination.MijnNS)
        // The help URL comes from a localized string resource, so it can differ per language.
        Navigation.OpenHelpLink -> BrowserIntentUtil.openInAppBrowser(this, getString(R.string.co_travel_discount_help_url))
        is Navigation.BuyETicket -> buyTicketsNavigationManagerLegacy.navigateTo(
            BuyTicketsDestinationLegacy.BuyCoTravelDiscountEticket(
                BuyTicketsDestinationLegacy.DiscountCode(
                    code = navigation.eTicketOption.coTravelCode,
                    description = navigation.eTicketOption.discountCodeDescription.resolve(this),
                    amountOfDiscount = navigation.eTicketOption.numberOfRemainingActivations,
                )
            )
        )
        is Navigation.ConfigureCoTravelDiscountOrder -> buyTicketsNavigationManager
            .navigateTo(getConfigurePropositionOrderDestination(this, navigation.coTravelDiscountCode))
    }

    private fun handleCloseButton() {
        viewModel.onCloseButtonClicked()
    }

    private fun handleHelpLinkClick() {
        viewModel.onHelpLinkClicked()
    }

    private fun handleGoToMijnNSClick() {
        viewModel.onGoToMijnNSButtonClicked()
    }

    private fun handleBuyETicketClick() {
        viewModel.onBuyETicketButtonClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Tying the observer to this activity's lifecycle means events are delivered only while it
        // is started, and the observer is removed on destroy. This is also the first access to
        // viewModel, so the intent extra is read here.
        viewModel.navigation.observe(this, CallbackObserver(::handleNavigation))

        // Each callback only forwards to the view model; any screen change comes back as a
        // Navigation event.
        val interaction = CoTravelDiscountErrorScreenInteraction(
            onCloseClicked = { handleCloseButton() },
            onHelpLinkClicked = { handleHelpLinkClick() },
            onGoToMijnNSClicked = { handleGoToMijnNSClick() },
            onBuyETicketButtonClicked = { handleBuyETicketClick() },
        )

        setContent {
            renderScreen(interaction = interaction)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the browser or a purchase flow records the
        // screen again.
        viewModel.trackScreen()
    }

    companion object {
        private fun extractErrorModel(intent: Intent): ErrorModel? {
            val bundle = intent.extras ?: return null
            // The typed getSerializable overload is only used above API 33
            return if (Build.VERSION.SDK_INT > 33) {
                bundle.getSerializable("ERROR_MODEL", ErrorModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("ERROR_MODEL") as? ErrorModel
            }
        }

        /**
         * The "ERROR_MODEL" key must match the one in extractErrorModel, or the activity fails
         * when it first reads the model.
         */
        fun getIntent(context: Context, model: ErrorModel): Intent {
            val intent = Intent(context, CoTravelDiscountErrorActivity::class.java)
            intent.putExtra("ERROR_MODEL", model)
            return intent
        }
    }
}
