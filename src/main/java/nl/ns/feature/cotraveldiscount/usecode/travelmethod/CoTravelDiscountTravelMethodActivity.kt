/*
 * Hosts the co-travel discount travel-method screen: the co-travel code and maximum ticket count
 * from the launch intent go into the view model, and its Compose screen is drawn from the view
 * model's state. User actions are forwarded to view model callbacks. The view model answers with
 * navigation events, which this activity turns into navigation-manager calls, activity launches or
 * finishing with a result. Login and payment results come back through listeners registered in
 * onCreate and removed in onDestroy, while a card choice returns through an activity result
 * launcher.
 */
package nl.ns.feature.cotraveldiscount.usecode.travelmethod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import nl.ns.component.common.extensions.isResultOk
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.BuyTicketsDestinationLegacy
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.manager.BuyTicketsNavigationManagerLegacy
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.cotraveldiscount.discountactivated.CoTravelDiscountActivatedActivity
import nl.ns.feature.cotraveldiscount.error.CoTravelDiscountErrorActivity
import nl.ns.feature.cotraveldiscount.navigation.getConfigurePropositionOrderDestination
import nl.ns.feature.cotraveldiscount.usecode.cardselector.CoTravelDiscountCardSelectorActivity
import nl.ns.feature.cotraveldiscount.usecode.cardselector.model.toEligibleCoTravelCodeCard
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CoTravelDiscountTravelMethodActivity : AppCompatActivity() {

    /**
     * Registered as a property initializer because activity result callers must be registered
     * before the activity reaches STARTED; results are routed to handleCardSelectionResult.
     */
    private val cardSelectorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        handleCardSelectionResult(activityResult)
    }

    /**
     * Both delegates are lazy, so the parameter functions run on first access, which is in
     * onCreate, when the launch intent is available.
     */
    private val viewModel by viewModel<CoTravelDiscountTravelMethodViewModel> { createViewModelParameters() }
    private val navigationManager by inject<NavigationManager> { navigationManagerParameters() }
    private val legacyNavigationManager by inject<BuyTicketsNavigationManagerLegacy> { legacyNavigationManagerParameters() }
    private val buyTicketsNavigationManager by inject<BuyTicketsNavigationManager> { buyTicketsNavigationManagerParameters() }

    /**
     * Each navigation manager receives this activity as its injection parameter.
     */
    private fun legacyNavigationManagerParameters() = parametersOf(this)

    private fun buyTicketsNavigationManagerParameters() = parametersOf(this)

    /**
     * The activity must be started with the intent from getIntent, because the !! throws if the
     * code extra is absent; a missing ticket count becomes 0.
     */
    private fun createViewModelParameters() = parametersOf(
        intent.getStringExtra(COTraveCodeKey)!!,
        intent.getIntExtra(MaxNumberOfTickets, 0)
    )

    private fun navigationManagerParameters() = parametersOf(this)

    @Composable
    private fun renderContent() {
        val screenInteraction = CoTravelDiscountTravelMethodScreenInteraction(
            onBackClicked = viewModel::onBackClicked,
            onCloseClicked = viewModel::onCloseClicked,
            onRadioButtonSelected = viewModel::onRadioButtonSelected,
            onConfirmClicked = viewModel::onConfirmClicked,
            onGoToMyNsClicked = viewModel::onGoToMyNsClicked,
            onExitFlowDialogConfirmed = viewModel::onExitFlowDialogConfirmed,
            onExitFlowDialogDismissed = viewModel::onExitFlowDialogDismissed
        )

        NesTheme {
            renderScreen(interaction = screenInteraction)
        }
    }

    @Composable
    private fun renderScreen(
        interaction: CoTravelDiscountTravelMethodScreenInteraction
    ) {
        // observeAsState yields null until the LiveData first emits, so nothing is drawn before
        // the view model publishes a state.
        viewModel.state.observeAsState().value?.let { state ->
            CoTravelDiscountTravelMethodScreen(
                state = state,
                interaction = interaction
            )
        }
    }

    private fun handleLoginResult(navigationResult: NavigationResult.IsLoginSuccessful) =
        viewModel.onLoginCompleted(navigationResult.value)

    /**
     * Only a successful payment ends the screen with RESULT_OK; a false value leaves it open.
     */
    private fun handlePaymentResult(navigationResult: NavigationResult.IsTicketOrderPaymentSuccessful) {
        if (navigationResult.value) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun handleNavigation(navigation: Navigation) {
        when (navigation) {
            // Finishing without setResult gives the caller the default RESULT_CANCELED, whereas
            // ExitFlow reports RESULT_OK.
            Navigation.CloseScreen -> finish()
            Navigation.ExitFlow -> {
                setResult(RESULT_OK)
                finish()
            }
            Navigation.LoginScreen -> navigationManager.navigateTo(MijnNSDestination.Login(true))
            is Navigation.BuyCoTravelDiscountEticketFlow -> legacyNavigationManager.navigateTo(
                BuyTicketsDestinationLegacy.BuyCoTravelDiscountEticket(
                    BuyTicketsDestinationLegacy.DiscountCode(
                        navigation.activeDiscountCode,
                        navigation.discountCodeDescription.resolve(this),
                        navigation.codeActivationsLeft
                    )
                )
            )

            is Navigation.DiscountActivatedScreen -> {
                // The next screen is started before this one finishes. RESULT_OK then tells the
                // caller that the flow ended here, not that it was cancelled.
                startActivity(
                    CoTravelDiscountActivatedActivity.getIntent(
                        context = this,
                        ovChipCardNumber = navigation.ovChipCardNumber
                    )
                )
                setResult(RESULT_OK)
                finish()
            }

            is Navigation.CardSelectionScreen -> cardSelectorLauncher.launch(
                CoTravelDiscountCardSelectorActivity.getIntent(
                    context = this,
                    cards = navigation.cards
                )
            )
            is Navigation.ErrorScreen -> {
                // As with the activated screen, the error screen replaces this one, and the caller
                // still receives RESULT_OK.
                startActivity(
                    CoTravelDiscountErrorActivity.getIntent(
                        context = this,
                        error = navigation.errorModel
                    )
                )
                setResult(RESULT_OK)
                finish()
            }
            is Navigation.MyNS -> navigationManager.navigateTo(MijnNSDestination.MijnNS)
            is Navigation.ConfigureCoTravelDiscountOrder -> buyTicketsNavigationManager.navigateTo(
                getConfigurePropositionOrderDestination(this, navigation.coTravelDiscountCode)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is edge-to-edge before any content is
        // attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        navigationManager.registerForNavigationResult(
            clazz = NavigationResult.IsLoginSuccessful::class,
            listener = ::handleLoginResult
        )
        legacyNavigationManager.registerForPaymentSuccessResult(::handlePaymentResult)
        // Observed with this activity as lifecycle owner, so navigation events are delivered only
        // while it is at least started and the observer is dropped on destroy.
        viewModel.navigation.observe(this, ::handleNavigation)

        setContent { renderContent() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the two registrations in onCreate so neither manager keeps calling into a
        // destroyed activity.
        navigationManager.unregisterForNavigationResult(NavigationResult.IsLoginSuccessful::class)
        legacyNavigationManager.unregisterForPaymentSuccessResult()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from login or the card selector, so the screen
        // can be tracked more than once per visit.
        viewModel.trackScreen()
    }

    private fun handleCardSelectionResult(activityResult: ActivityResult) {
        // A cancelled result, missing data or a card that cannot be unwrapped leaves the view
        // model's selection untouched.
        if (activityResult.isResultOk()) {
            val cardModel = activityResult.data?.let {
                CoTravelDiscountCardSelectorActivity.unwrapSelectedCardIntent(it)
            }
            cardModel?.let { viewModel.onCardSelected(it.toEligibleCoTravelCodeCard()) }
        }
    }

    companion object {
        /**
         * These keys are shared by getIntent, which writes the extras, and
         * createViewModelParameters, which reads them.
         */
        private const val COTraveCodeKey = "CO_TRAVEL_CODE"
        private const val MaxNumberOfTickets = "MAX_NUMBER_OF_TICKETS"

        fun getIntent(
            context: Context,
            coTravelCode: String,
            maxNumberOfTickets: Int
        ) =
            Intent(context, CoTravelDiscountTravelMethodActivity::class.java)
                .putExtra(COTraveCodeKey, coTravelCode)
                .putExtra(MaxNumberOfTickets, maxNumberOfTickets)
    }
}
