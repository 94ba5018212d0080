/*
 * Runs the travel-method step of the co-travel discount flow. A Compose screen renders the view
 * model's state and sends user actions back to it, while the activity observes the view model's
 * navigation events and turns each one into a launch, a result or a finish. Card selection and the
 * ticket order flow run as activities launched for a result, and their outcomes either go back to
 * the view model or close this screen. Login results arrive through a navigation-manager callback
 * that is registered in onCreate and removed in onDestroy.
 */
package nl.ns.plugin.cotraveldiscount.usecode.travelmethod

import android.app.Activity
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
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.cotraveldiscount.discountactivated.CoTravelDiscountActivatedActivity
import nl.ns.plugin.cotraveldiscount.error.CoTravelDiscountErrorActivity
import nl.ns.plugin.cotraveldiscount.navigation.getConfigurePropositionOrderDestination
import nl.ns.plugin.cotraveldiscount.usecode.cardselector.CoTravelDiscountCardSelectorActivity
import nl.ns.plugin.cotraveldiscount.usecode.cardselector.model.toEligibleCoTravelCodeCard

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class CoTravelDiscountTravelMethodActivity : AppCompatActivity() {
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; registering later throws.
     */
    private val cardSelectorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCardSelectorResult(result)
        }

    private val buyTicketsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onBuyTicketsResult(result)
        }

    /**
     * The parameters are built lazily on first access, which happens in onCreate, so the
     * activity's intent is already available.
     */
    private val viewModel: CoTravelDiscountTravelMethodViewModel by viewModel {
        viewModelParameters()
    }

    private val navigationManager: NavigationManager by inject { navigationParameters() }
    private val buyTicketsNavigationManager: BuyTicketsNavigationManager by inject { buyTicketsParameters() }

    /**
     * Both holders pass this activity to Koin, so each injected manager is tied to this screen
     * rather than to the application.
     */
    private fun buyTicketsParameters(): ParametersHolder = parametersOf(this)
    private fun navigationParameters(): ParametersHolder = parametersOf(this)

    private fun onLoginResult(isLoginSuccessful: NavigationResult.IsLoginSuccessful) {
        viewModel.onLoginCompleted(isLoginSuccessful.isSuccessful)
    }

    /**
     * Only a RESULT_OK that has data and an unwrappable card reaches the view model; a cancel or
     * missing data is silently ignored and the screen stays as it is. The with block brings the
     * selector companion's extension into scope.
     */
    private fun onCardSelectorResult(result: ActivityResult) {
        if (result.isResultOk()) {
            result.data
                ?.let { data -> with(CoTravelDiscountCardSelectorActivity) { data.unwrapSelectedCardIntent() } }
                ?.let { card ->
                    viewModel.onCardSelected(card = card.toEligibleCoTravelCodeCard())
                }
        }
    }

    private fun onBuyTicketsResult(result: ActivityResult) {
        // Besides RESULT_OK, result code 2025 from the order flow also closes this screen
        if (result.isResultOk() || result.resultCode == 2025) {
            // Passes the incoming code through unchanged, so the caller of this activity sees the
            // same code that the order flow returned.
            setResult(result.resultCode)
            finish()
        }
    }

    private fun handleNavigation(navigation: Navigation) {
        when (navigation) {
            is Navigation.CardSelectionScreen -> {
                val intent = CoTravelDiscountCardSelectorActivity.getIntent(
                    context = this,
                    cards = navigation.cards
                )
                cardSelectorLauncher.launch(intent)
            }

            Navigation.CloseScreen -> {
                finish()
            }

            is Navigation.DiscountActivatedScreen -> {
                startActivity(
                    CoTravelDiscountActivatedActivity.getIntent(
                        context = this,
                        ovChipCardNumber = navigation.ovChipCardNumber,
                    ),
                )
                // The activated screen is started first and this one then finishes with RESULT_OK,
                // so the new screen ends up on top and the caller knows the flow ended.
                setResult(Activity.RESULT_OK)
                finish()
            }

            Navigation.ExitFlow -> {
                setResult(Activity.RESULT_OK)
                finish()
            }

            is Navigation.ErrorScreen -> {
                startActivity(CoTravelDiscountErrorActivity.getIntent(this, navigation.errorModel))
                setResult(Activity.RESULT_OK)
                finish()
            }

            Navigation.LoginScreen -> {
                // The login outcome does not come back through a launcher; it arrives in
                // onLoginResult through the callback registered in onCreate.
                navigationManager.navigateTo(MijnNSDestination.Login(true))
            }

            is Navigation.MyNS -> {
                navigationManager.navigateTo(MijnNSDestination.MijnNS)
            }

            is Navigation.ConfigureCoTravelDiscountOrder -> {
                val destination = getConfigurePropositionOrderDestination(this, navigation.coTravelDiscountCode)
                val intent = buyTicketsNavigationManager.buyTicketsIntent(destination)
                // Launched for a result, so finishing the order flow can also close this screen
                // through onBuyTicketsResult.
                buyTicketsLauncher.launch(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set up edge to edge before any content is
        // attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Keyed by the result class; the matching unregister in onDestroy stops callbacks from
        // reaching a destroyed activity.
        navigationManager.registerForNavigationResult(NavigationResult.IsLoginSuccessful::class) { result ->
            onLoginResult(result)
        }
        // Observed with this activity as lifecycle owner, so navigation events are handled only
        // while the activity is at least started.
        viewModel.navigation.observe(this) { navigation ->
            handleNavigation(navigation)
        }
        setContent { Content() }
    }

    @Composable
    private fun Content() {
        val interactions = CoTravelDiscountTravelMethodScreenInteraction(
            onBackClicked = viewModel::onBackClicked,
            onCloseClicked = viewModel::onCloseClicked,
            onRadioButtonSelected = viewModel::onRadioButtonSelected,
            onConfirmClicked = viewModel::onConfirmClicked,
            onGoToMyNsClicked = viewModel::onGoToMyNsClicked,
            onExitFlowDialogConfirmed = viewModel::onExitFlowDialogConfirmed,
            onExitFlowDialogDismissed = viewModel::onExitFlowDialogDismissed,
        )
        NesTheme { ScreenContent(interactions) }
    }

    /**
     * The order of the values is positional and must match what the view model expects. The !!
     * throws if the code extra is absent, so the activity has to be started through getIntent. A
     * missing ticket count falls back to 0.
     */
    private fun viewModelParameters(): ParametersHolder =
        parametersOf(
            intent.getStringExtra(CO_TRAVEL_DISCOUNT_CODE)!!,
            intent.getIntExtra(MAX_NUMBER_OF_TICKETS, 0)
        )

    @Composable
    private fun ScreenContent(interaction: CoTravelDiscountTravelMethodScreenInteraction) {
        // observeAsState yields null until the state LiveData emits, so nothing is drawn before
        // the first state arrives.
        val state = viewModel.state.observeAsState().value ?: return
        CoTravelDiscountTravelMethodScreen(state = state, interaction = interaction)
    }

    override fun onDestroy() {
        super.onDestroy()
        navigationManager.unregisterForNavigationResult(NavigationResult.IsLoginSuccessful::class)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the card selector, login or order flow, so
        // the screen may be tracked more than once per visit.
        viewModel.trackScreen()
    }

    companion object {
        private const val CO_TRAVEL_DISCOUNT_CODE = "CO_TRAVEL_CODE"
        private const val MAX_NUMBER_OF_TICKETS = "MAX_NUMBER_OF_TICKETS"

        /**
         * The extra keys used here must match the ones read in viewModelParameters.
         */
        fun getIntent(context: Context, coTravelCode: String, maxNumberOfTickets: Int): Intent =
            Intent(context, CoTravelDiscountTravelMethodActivity::class.java).apply {
                putExtra(CO_TRAVEL_DISCOUNT_CODE, coTravelCode)
                putExtra(MAX_NUMBER_OF_TICKETS, maxNumberOfTickets)
            }
    }
}
