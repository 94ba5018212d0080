/*
 * The screen is built in code as a vertical stack: a hidden ID card warning, the passenger list
 * and a next button. The view model owns all data, keyed by the basket uuid from the intent. The
 * activity only relays input and renders three streams from the view model: state redraws the
 * views, events scroll the list and navigation leaves the screen.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentActivity
import nl.ns.feature.tickets.travellerdetails.Event
import nl.ns.feature.tickets.travellerdetails.Navigate
import nl.ns.feature.tickets.travellerdetails.PassengerDetailsViewModel
import nl.ns.spaghetti.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Asks the initials and last name of every passenger in the stored ticket basket, then hands the
 * basket on to the payment screen, which answers the caller of this screen.
 */
class PassengerDetailsActivity : AppCompatActivity() {

    /**
     * The view model is created lazily, at the first access in onCreate, with the basket uuid as
     * its parameter. Starting this screen without the extra throws IllegalArgumentException, so
     * use getIntent.
     */
    private val viewModel: PassengerDetailsViewModel by viewModel {
        parametersOf(requireNotNull(intent.getStringExtra(INTENT_TICKET_BASKET_UUID)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter reports every edit straight to the view model and keeps no passenger data of
        // its own.
        val passengersAdapter = PassengersRecyclerAdapter(
            onInitialsUpdate = viewModel::onInitialsUpdate,
            onLastNameUpdate = viewModel::onLastNameUpdate,
            onRestrictedTargetGroupCheckClick = viewModel::onRestrictedTargetGroupCheckClick,
        )
        // The warning stays hidden until a state asks for it, so nothing flashes before the first
        // state arrives.
        val idCardWarning = ComposeView(this).apply {
            setContent(ticketIdCardWarningContent)
            isVisible = false
        }
        val passengerList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = passengersAdapter
        }
        val nextButton = MaterialButton(this).apply {
            setText(R.string.global_next)
            setOnClickListener { viewModel.onNextClicked() }
        }
        setContentView(
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(idCardWarning, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                // A height of 0 with weight 1 gives the list all the space between the warning and
                // the button, so the button always stays on screen.
                addView(passengerList, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
                addView(nextButton, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            },
        )

        // Every state refreshes the warning, the validation flag and the list together. The flag
        // is set before the list is submitted, so the new rows are bound with the current
        // validation setting.
        viewModel.state.observe(this) { state ->
            idCardWarning.isVisible = state.showIdCardWarning
            passengersAdapter.enableValidation(state.isValidationEnabled)
            passengersAdapter.submitList(state.passengers)
        }
        // Scrolls to the index the event carries, so the passenger that failed validation comes
        // into view.
        viewModel.event.observe(this) { event ->
            when (event) {
                is Event.InvalidPassengerEvent -> passengerList.smoothScrollToPosition(event.index)
            }
        }
        // Both navigations finish this screen, so pressing back on the payment screen does not
        // return here.
        viewModel.navigate.observe(this) { navigate ->
            when (navigate) {
                is Navigate.NavigateToInitiatePayment -> {
                    InitiatePaymentActivity.navigateTo(this, navigate.ticketBasketUuid)
                    finish()
                }
                Navigate.CloseScreen -> finish()
            }
        }
        // Tracked only on the first creation. After a rotation or a restore, savedInstanceState is
        // non-null, so the same screen is not counted twice.
        if (savedInstanceState == null) {
            viewModel.trackScreen()
        }
    }

    companion object {
        private const val INTENT_TICKET_BASKET_UUID = "nl.ns.android.PassengerDetailsActivity.ticketBasketUuid"

        /**
         * Callers must build the intent here, because the extra key is private and the screen
         * requires the uuid.
         */
        fun getIntent(context: Context, ticketBasketUuid: String): Intent =
            Intent(context, PassengerDetailsActivity::class.java)
                .putExtra(INTENT_TICKET_BASKET_UUID, ticketBasketUuid)
    }
}
