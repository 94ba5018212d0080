/*
 * Hosts the screen where a co-travel discount code is entered. It renders the view model's state
 * with Compose and turns the view model's navigation events into activity launches. The view model
 * is created with a flow origin read from the launching intent. The travel method and discount
 * activated pages are launched for a result, and an OK result from either also ends this flow.
 */
package nl.ns.feature.cotraveldiscount.usecode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.livedata.observeAsState
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.isResultOk
import nl.ns.feature.cotraveldiscount.discountactivated.CoTravelDiscountActivatedActivity
import nl.ns.feature.cotraveldiscount.error.CoTravelDiscountErrorActivity
import nl.ns.feature.cotraveldiscount.usecode.CoTravelDiscountUseCodeViewModel.Navigation
import nl.ns.feature.cotraveldiscount.usecode.travelmethod.CoTravelDiscountTravelMethodActivity
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class CoTravelDiscountUseCodeActivity : AppCompatActivity() {

    /**
     * The lazy delegate builds the view model on first access in onCreate, passing the flow origin
     * derived from this activity's intent as its only parameter.
     */
    private val viewModel by viewModel<CoTravelDiscountUseCodeViewModel>(parameters = { createParametersHolder() })

    /**
     * Registered as a field initializer because a launcher must be registered before the activity
     * reaches STARTED, or registration throws.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult(it)
    }

    /**
     * Only an OK result closes this page; a cancelled child page leaves the user on the code
     * screen.
     */
    private fun onResult(result: ActivityResult) {
        if (result.isResultOk()) {
            finishFlow()
        }
    }

    /**
     * When this activity is the task root, for example when it was opened from a link, the parent
     * activity is started first so finishing does not leave an empty task. Without a declared
     * parent, parentActivityIntent is null and the page only finishes.
     */
    private fun finishFlow() {
        if (isTaskRoot) {
            parentActivityIntent?.let {
                startActivity(it)
            }
        }
        finish()
    }

    private fun handleNavigation(navigation: Navigation) {
        when (navigation) {
            Navigation.ClosePage -> finishFlow()
            is Navigation.OpenWebPage -> openBrowser(navigation.url.resolve(this))
            is Navigation.TravelMethodPage -> resultLauncher.launch(
                CoTravelDiscountTravelMethodActivity.getIntent(
                    this,
                    navigation.code,
                    navigation.maxNumberOfTickets))

            is Navigation.DiscountActivatedPage -> resultLauncher.launch(CoTravelDiscountActivatedActivity.getIntent(this, navigation.ovChipCardNumber))
            is Navigation.ErrorScreen -> {
                // The error screen is started before finishing, so it takes this page's place, and
                // RESULT_OK tells a caller that started this page for a result that the flow has
                // ended.
                startActivity(CoTravelDiscountErrorActivity.getIntent(this, navigation.model))
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun createParametersHolder(): ParametersHolder {
        return parametersOf(intent.determineUseCodeFlowOrigin())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Observed with this activity as lifecycle owner, so events are delivered only while it is
        // at least started.
        viewModel.navigation.observe(this) { navigation -> handleNavigation(navigation) }

        val interaction = CoTravelDiscountUseCodeScreenInteraction(
            onClosePageClicked = viewModel::onClosePageClicked,
            onCodeChanged = viewModel::onCodeChanged,
            onUseCodeClicked = viewModel::onUseCodeButtonClicked,
            onHelpLinkClicked = viewModel::onHelpLinkClicked,
            onTermsLinkClicked = viewModel::onTermsAndConditionsLinkClicked,
        )

        setContent {
            // observeAsState starts as null, so nothing is drawn until the view model publishes
            // its first state.
            viewModel.state.observeAsState().value?.let {
                NesTheme {
                    CoTravelDiscountUseCodeScreen(
                        state = it,
                        interaction = interaction,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a child page, so the screen is tracked
        // again each time it becomes visible.
        viewModel.trackScreen()
    }

    companion object {
        fun navigateTo(context: Context) {
            context.startActivity(Intent(context, CoTravelDiscountUseCodeActivity::class.java))
        }

        /**
         * Stores the card number as an extra, so determineUseCodeFlowOrigin later yields the MyNS
         * origin unless the intent also carries link data with a code.
         */
        fun navigateTo(context: Context, ovChipCardNumber: OVChipCardNumber) {
            context.startActivity(Intent(context, CoTravelDiscountUseCodeActivity::class.java).addOvChipCardNumber(ovChipCardNumber.value))
        }
    }
}
