/*
 * Shows the co-travel discount error screen for an ErrorModel passed in the launching intent, and
 * turns user actions into navigation. getIntent stores the model as an intent extra, and the model
 * getter reads it back and hands it to Koin as the view model's parameter. Compose renders the
 * view model's state, and button clicks are forwarded to the view model. The Navigation values the
 * view model posts are observed in onCreate and dispatched by handleNavigation to finish, MijnNS,
 * the in-app browser or ticket ordering. Screen tracking runs in onResume.
 */
package nl.ns.plugin.cotraveldiscount.error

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
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.error.model.ErrorModel
import nl.ns.plugin.cotraveldiscount.navigation.getConfigurePropositionOrderDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class CoTravelDiscountErrorActivity : AppCompatActivity() {

    /**
     * The activity must be started through getIntent: the model getter uses !! on the extracted
     * ErrorModel, so a missing or mistyped extra throws when the view model is first created.
     */
    private val viewModel by viewModel<CoTravelDiscountErrorViewModel> { model }
    private val navigationManager by inject<NavigationManager> { navigationManagerParameters }
    private val buyTicketsNavigationManager by inject<BuyTicketsNavigationManager> { activityParameters }

    companion object {
        private const val ERROR_MODEL: String = "ERROR_MODEL"

        /**
         * Missing extras fall back to Bundle.EMPTY, so the lookup yields null instead of failing
         * on a null bundle.
         */
        private fun extractErrorModel(intent: Intent): ErrorModel? = with(intent.extras ?: Bundle.EMPTY) {
            // From SDK 34 upward the typed lookup is used; older versions use the untyped call,
            // and the as? cast turns a value of another type into null.
            if (Build.VERSION.SDK_INT > 33) {
                getSerializable(ERROR_MODEL, ErrorModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable(ERROR_MODEL) as? ErrorModel
            }
        }

        /**
         * Get an intent
         *
         * @param context [Context] the context to create the intent with
         * @param model [ErrorModel] Data model of Errors
         */
        fun getIntent(
            context: Context,
            model: ErrorModel,
        ) = Intent(
            context,
            CoTravelDiscountErrorActivity::class.java
        ).apply {
            putExtra(ERROR_MODEL, model)
        }
    }

    /**
     * Each read builds a new ParametersHolder that carries this activity.
     */
    private val activityParameters: ParametersHolder
        get() = parametersOf(this)

    private val navigationManagerParameters: ParametersHolder
        get() = parametersOf(this)

    private val model: ParametersHolder
        get() = parametersOf(
            extractErrorModel(intent)!!,
        )

    /**
     * The when covers every Navigation case, and the activity only reacts to what the view model
     * posts.
     */
    private fun handleNavigation(navigation: Navigation) {
        when (navigation) {
            Navigation.CloseScreen -> finish()
            Navigation.MijnNS ->
                navigationManager.navigateTo(
                    MijnNSDestination.MijnNS,
                )

            Navigation.OpenHelpLink ->
                BrowserIntentUtil.openInAppBrowser(
                    context = this@CoTravelDiscountErrorActivity,
                    url = getString(R.string.co_travel_discount_help_url),
                )

            is Navigation.ConfigureCoTravelDiscountOrder ->
                buyTicketsNavigationManager.navigateTo(
                    destination =
                        getConfigurePropositionOrderDestination(
                            context = this@CoTravelDiscountErrorActivity,
                            coTravelDiscountCode = navigation.coTravelDiscountCode,
                        ),
                )
        }
    }

    /**
     * Each click handler only notifies the view model, which decides whether to post a navigation
     * event.
     */
    private fun handleCloseClicked() = viewModel.onCloseButtonClicked()

    private fun handleHelpLinkClicked() = viewModel.onHelpLinkClicked()

    private fun handleGoToMijnNSClicked() = viewModel.onGoToMijnNSButtonClicked()

    private fun handleBuyETicketClicked() = viewModel.onBuyETicketButtonClicked()

    @Composable
    private fun Content(interaction: CoTravelDiscountErrorScreenInteraction) {
        // Nothing is drawn until the state LiveData holds a value.
        viewModel.state.observeAsState().value?.let {
            NesTheme {
                ScreenContent(
                    state = it,
                    interaction = interaction,
                )
            }
        }
    }

    @Composable
    private fun ScreenContent(
        state: State,
        interaction: CoTravelDiscountErrorScreenInteraction,
    ) {
        CoTravelDiscountErrorScreen(
            state = state,
            interaction = interaction,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The observer is bound to this activity's lifecycle, so events are handled only while it
        // is active.
        viewModel.navigation.observe(this) {
            handleNavigation(it)
        }
        // The interaction is built once in onCreate, so the same lambdas are reused on every
        // recomposition.
        val interaction =
            CoTravelDiscountErrorScreenInteraction(
                onCloseClicked = { handleCloseClicked() },
                onHelpLinkClicked = { handleHelpLinkClicked() },
                onGoToMijnNSClicked = { handleGoToMijnNSClicked() },
                onBuyETicketButtonClicked = { handleBuyETicketClicked() },
            )
        setContent {
            Content(interaction = interaction)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, including a return from the browser or another screen.
        viewModel.trackScreen()
    }
}
