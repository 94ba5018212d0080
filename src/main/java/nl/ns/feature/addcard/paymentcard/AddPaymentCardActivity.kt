/*
 * Hosts the add-payment-card flow: the view model owns state and decisions, and this activity only
 * wires them to the Compose screen. User events from the screen reach the view model through an
 * anonymous AddPaymentCardInteraction. State flows back through observed LiveData. Navigation
 * events arrive on a separate stream and either finish the activity with a result or open the
 * reference-number help screen.
 */
package nl.ns.feature.addcard.paymentcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import nl.ns.component.common.extensions.observe
import nl.ns.feature.addcard.getCardTypeResultIntent
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.lib.mijnns.CardType
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddPaymentCardActivity : AppCompatActivity() {

    /**
     * Resolved lazily through Koin, so the same instance survives configuration changes.
     */
    private val viewModel: AddPaymentCardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is set up to draw edge to edge before the
        // activity creates its views.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Each emitted navigation event is handled by navigate below.
        observe(viewModel.navigation, ::navigate)

        // Each screen event is forwarded to the view model, except going back.
        val interaction = object : AddPaymentCardInteraction {
            override fun onAddDone() = viewModel.onAddDone()
            override fun onAddSelected() = viewModel.onAddSelected()

            override fun onAmountChanged(input: String) = viewModel.onAmountChanged(input)

            override fun onCancelSelected() = viewModel.onCancelSelected()

            override fun onCustomNameChanged(customName: CardCustomName) =
                viewModel.onCustomNameChanged(customName)

            // Routed through the back-pressed dispatcher, so any registered back callbacks run
            // before the default finish.
            override fun onGoBackSelected() = onBackPressedDispatcher.onBackPressed()

            override fun onHasCheckedInWithPaymentCardNoSelected() =
                viewModel.onCheckedInWithPaymentCardNoSelected()

            override fun onHasCheckedInWithPaymentCardYesSelected() =
                viewModel.onCheckedInWithPaymentCardYesSelected()

            override fun onHowToSelected() = viewModel.onHowToSelected()

            override fun onReferenceNumberChanged(input: String) =
                viewModel.onReferenceNumberChanged(input)
        }

        setContent {
            // Null until the LiveData first emits, so the screen must handle a missing state.
            val state by viewModel.state.observeAsState()

            NesTheme {
                AddPaymentCardScreen(
                    modifier = Modifier.fillMaxHeight(),
                    interaction,
                    state,
                )
            }
        }
    }

    private fun navigate(navigation: AddPaymentCardViewModel.Navigation) {
        when (navigation) {
            AddPaymentCardViewModel.Navigation.Cancel -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            AddPaymentCardViewModel.Navigation.Done -> {
                // The result intent tells the caller that an EMV card was added.
                setResult(Activity.RESULT_OK, CardType.EMV.getCardTypeResultIntent())
                finish()
            }

            // The activity is not finished here, so the user returns to this flow afterwards.
            AddPaymentCardViewModel.Navigation.HowTo ->
                startActivity(
                    Intent(this, FindReferenceNumberActivity::class.java),
                )
        }
    }

    companion object {

        /**
         * Callers start this activity for a result, which is RESULT_OK or RESULT_CANCELED.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, AddPaymentCardActivity::class.java)
        }
    }
}
