/*
 * Shows the confirmation screen after a co-travel discount has been activated for the OV chip card
 * number passed in the launching intent. The view model is built from that number, its state
 * LiveData is rendered through Compose inside NesTheme, and its navigation LiveData drives the
 * activity. Both navigation outcomes, closing or opening the card in Mijn NS, set RESULT_OK and
 * finish the activity. Screen tracking runs on every resume. Callers should build the intent with
 * getIntent, since the number extra is required.
 */
package nl.ns.plugin.cotraveldiscount.discountactivated

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

class CoTravelDiscountActivatedActivity : AppCompatActivity() {
    /**
     * Resolved lazily on first access, which here happens only when handling GoToMyNS; the
     * activity itself is its only parameter.
     */
    private val navigationManager: NavigationManager by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = {
            createActivityParameters(activity = this)
        },
    )
    /**
     * The card number is read from the intent and handed to Koin, which passes it to the view
     * model's constructor.
     */
    private val viewModel: CoTravelDiscountActivatedViewModel by viewModel(
        parameters = {
            createIntentParameters(activity = this)
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set up edge to edge before any content is
        // attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // With the activity as lifecycle owner, navigation events arrive only while it is at least
        // started, and the observer is removed on destroy.
        viewModel.navigation.observe(this) {
            handleNavigation(activity = this, navigation = it)
        }

        // Every user action is forwarded straight to the view model, so the composable holds no
        // logic of its own.
        val uiInteraction = CoTravelDiscountActivatedScreenInteraction(
            onBackPressed = viewModel::onBackPressed,
            onCloseClicked = viewModel::onCloseScreenClicked,
            onGoToMyNSClicked = viewModel::onGoToMyNSClicked,
        )
        setContent {
            renderActivityContent(activity = this, uiInteraction = uiInteraction)
        }
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume so the screen is tracked again each time it returns to the
        // foreground, not only on creation.
        viewModel.trackScreen()
    }

    companion object {
        private const val CO_TRAVEL_OV_CHIPCARD_NUMBER = "CO_TRAVEL_OV_CHIPCARD_NUMBER"

        fun getIntent(context: Context, ovChipCardNumber: OVChipCardNumber): Intent =
            Intent(context, CoTravelDiscountActivatedActivity::class.java).apply {
                // Only the raw string is stored; createIntentParameters wraps it back into an
                // OVChipCardNumber.
                putExtra(CO_TRAVEL_OV_CHIPCARD_NUMBER, ovChipCardNumber.value)
            }

        private fun createActivityParameters(activity: CoTravelDiscountActivatedActivity) = parametersOf(activity)

        private fun createIntentParameters(activity: CoTravelDiscountActivatedActivity): ParametersHolder {
            // The !! throws a NullPointerException when the activity is started without this
            // extra, for example from an intent not built by getIntent.
            val ovChipCardNumber = activity.intent.getStringExtra(CO_TRAVEL_OV_CHIPCARD_NUMBER)!!
            return parametersOf(
                OVChipCardNumber(
                    value = ovChipCardNumber,
                ),
            )
        }

        private fun handleNavigation(
            activity: CoTravelDiscountActivatedActivity,
            navigation: CoTravelDiscountActivatedViewModel.Navigation,
        ) {
            when (navigation) {
                CoTravelDiscountActivatedViewModel.Navigation.CloseScreen -> {
                    // RESULT_OK tells the caller the flow is done, so it closes too.
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }

                is CoTravelDiscountActivatedViewModel.Navigation.GoToMyNS -> {
                    activity.navigationManager.navigateTo(
                        destination = MijnNSDestination.Card(cardNumber = navigation.ovChipCardNumber.value),
                    )
                    // The result is set before finish so it is delivered to the caller; as with
                    // CloseScreen, the caller receives RESULT_OK.
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
            }
        }

        @Composable
        private fun renderActivityContent(
            activity: CoTravelDiscountActivatedActivity,
            uiInteraction: CoTravelDiscountActivatedScreenInteraction,
        ) {
            NesTheme {
                renderScreen(
                    activity = activity,
                    uiInteraction = uiInteraction,
                )
            }
        }

        @Composable
        private fun renderScreen(
            activity: CoTravelDiscountActivatedActivity,
            uiInteraction: CoTravelDiscountActivatedScreenInteraction,
        ) {
            // Nothing is drawn until the state LiveData holds a value, because observeAsState
            // yields null before that.
            activity.viewModel.state.observeAsState().value?.let {
                CoTravelDiscountActivatedScreen(
                    state = it,
                    interaction = uiInteraction,
                )
            }
        }
    }
}
