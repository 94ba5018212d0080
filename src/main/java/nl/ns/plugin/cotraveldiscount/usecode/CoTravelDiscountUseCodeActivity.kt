/*
 * Hosts the co-travel discount code entry screen, drawing the view model's state with Compose and
 * turning its navigation events into activity starts. The flow origin is read from the launching
 * intent and passed into the Koin view model, and the screen callbacks call view model methods
 * directly. The travel-method and discount-activated screens are launched for a result, and an OK
 * result from either closes the whole flow.
 */
package nl.ns.plugin.cotraveldiscount.usecode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.cotraveldiscount.discountactivated.CoTravelDiscountActivatedActivity
import nl.ns.plugin.cotraveldiscount.error.CoTravelDiscountErrorActivity
import nl.ns.plugin.cotraveldiscount.usecode.travelmethod.CoTravelDiscountTravelMethodActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class CoTravelDiscountUseCodeActivity : AppCompatActivity() {

    companion object {
        /**
         * With no extras or data on the intent, the origin resolves to Shop.
         */
        fun navigateTo(context: Context) {
            context.startActivity(Intent(context, CoTravelDiscountUseCodeActivity::class.java))
        }

        /**
         * Stores the card number as an extra so the origin resolves to MyNS.
         */
        fun navigateTo(
            context: Context,
            ovChipCardNumber: OVChipCardNumber
        ) {
            context.startActivity(
                Intent(context, CoTravelDiscountUseCodeActivity::class.java)
                    .addOvChipCardNumber(ovChipCardNumber.value),
            )
        }
    }

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity is started; both follow-up screens use this launcher.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleResult(it)
    }

    /**
     * Koin creates the view model lazily on first access and passes in the flow origin taken from
     * the launching intent.
     */
    private val viewModel: CoTravelDiscountUseCodeViewModel by viewModel {
        createViewModelParameters()
    }

    /**
     * The two checks are independent, so a result that is neither OK nor the special code is
     * ignored and the user stays on this screen.
     */
    private fun handleResult(result: ActivityResult) {
        if (ActivityUtils.isResultOk(result)) {
            closeFlow()
        }
        // Result code signalling that ordering tickets was not possible
        if (result.resultCode == 2025) {
            viewModel.onOrderTicketsWasNotPossible()
        }
    }

    private fun closeFlow() {
        // When this activity is the only one in its task, the declared parent is started first so
        // that finishing does not leave the app; if no parent is declared, nothing is started.
        if (isTaskRoot) {
            parentActivityIntent?.also(::startActivity)
        }
        finish()
    }

    private fun handleNavigation(navigation: CoTravelDiscountUseCodeViewModel.Navigation) {
        when (navigation) {
            CoTravelDiscountUseCodeViewModel.Navigation.ClosePage -> {
                closeFlow()
            }
            is CoTravelDiscountUseCodeViewModel.Navigation.OpenWebPage -> {
                openBrowser(navigation.url.resolve(context = this))
            }
            is CoTravelDiscountUseCodeViewModel.Navigation.TravelMethodPage -> {
                resultLauncher.launch(
                    CoTravelDiscountTravelMethodActivity.getIntent(
                        context = this@CoTravelDiscountUseCodeActivity,
                        coTravelCode = navigation.code,
                        maxNumberOfTickets = navigation.maxNumberOfTickets,
                    ),
                )
            }
            is CoTravelDiscountUseCodeViewModel.Navigation.DiscountActivatedPage -> {
                resultLauncher.launch(CoTravelDiscountActivatedActivity.getIntent(this, navigation.ovChipCardNumber))
            }
            is CoTravelDiscountUseCodeViewModel.Navigation.ErrorScreen -> {
                startActivity(
                    CoTravelDiscountErrorActivity.getIntent(
                        context = this@CoTravelDiscountUseCodeActivity,
                        model = navigation.model,
                    ),
                )
                // Reports success to any caller waiting for a result, then removes this screen so
                // that backing out of the error screen skips code entry.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    @Composable
    private fun renderScreen(interaction: CoTravelDiscountUseCodeScreenInteraction) {
        // observeAsState starts at null, so nothing is drawn until the view model has published a
        // state.
        viewModel.state.observeAsState().value?.also {
            NesTheme {
                renderUseCodeScreen(it, interaction)
            }
        }
    }

    @Composable
    private fun renderUseCodeScreen(
        state: CoTravelDiscountUseCodeViewModel.State,
        interaction: CoTravelDiscountUseCodeScreenInteraction,
    ) {
        CoTravelDiscountUseCodeScreen(
            state = state,
            interaction = interaction,
        )
    }

    private fun createViewModelParameters() = parametersOf(intent.determineUseCodeFlowOrigin())

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Observed with this activity as lifecycle owner, so events are handled only while it is
        // at least started.
        viewModel.navigation.observe(this) {
            handleNavigation(it)
        }
        val interaction = CoTravelDiscountUseCodeScreenInteraction(
            onCloseClicked = viewModel::onClosePageClicked,
            onCodeChanged = viewModel::onCodeChanged,
            onUseCodeButtonClicked = viewModel::onUseCodeButtonClicked,
            onHelpLinkClicked = viewModel::onHelpLinkClicked,
            onTermsAndConditionsLinkClicked = viewModel::onTermsAndConditionsLinkClicked,
        )
        setContent {
            renderScreen(interaction)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the travel-method and activated screens, so
        // the screen is tracked each time it comes back to the front.
        viewModel.trackScreen()
    }
}
