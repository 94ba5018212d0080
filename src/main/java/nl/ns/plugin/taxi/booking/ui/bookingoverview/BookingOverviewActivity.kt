/*
 * Shows one taxi booking and lets the user order it, cancel it, call the taxi or leave. The
 * companion intents carry an OV-chipcard number plus either a BookingOverviewScreen or a
 * TaxiBooking. The viewModel delegate reads those extras back and hands all three to the view
 * model through Koin. In onCreate the activity wires three view model outputs: a booking-changed
 * flow that sets the activity result, navigation events that finish the activity or start another
 * one, and a state that picks the loader, content or error composable.
 */
package nl.ns.plugin.taxi.booking.ui.bookingoverview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.io.Serializable
import kotlinx.coroutines.launch
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.util.DeepLinkUtil
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.OVChipCardNumber
import nl.ns.plugin.taxi.booking.domain.model.TaxiBooking
import nl.ns.plugin.taxi.booking.ui.addOvChipCardNumber
import nl.ns.plugin.taxi.booking.ui.getOvChipCardNumber
import nl.ns.plugin.taxi.booking.ui.common.TaxiBookingEmptyStateInteraction
import nl.ns.plugin.taxi.booking.ui.common.TaxiBookingEmptyStateScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Booking overview screen
 *
 * To open Booking overview use the [getIntent] helper functions
 *
 */
class BookingOverviewActivity : AppCompatActivity() {

    /**
     * The parameters lambda runs when the view model is first resolved, which happens in onCreate.
     * Both extras are read on every path, so the one that the chosen getIntent overload did not
     * put stays null. Both are also null when the intent has no extras at all.
     */
    private val viewModel by viewModel<BookingOverviewViewModel>(
        parameters = {
            val ovChipCardNumber = intent.getOvChipCardNumber()
            // The typed getSerializable overload is only used above API 33
            val screen = intent.extras?.let { extras ->
                if (Build.VERSION.SDK_INT > 33) {
                    // This key must match the one written by the BookingOverviewScreen getIntent
                    // overload.
                    extras.getSerializable("INTENT_BOOKING_OVERVIEW_SCREEN", Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getSerializable("INTENT_BOOKING_OVERVIEW_SCREEN")
                }
            }
            val taxiBooking = intent.extras?.let { extras ->
                if (Build.VERSION.SDK_INT > 33) {
                    // This key must match the one written by the TaxiBooking getIntent overload.
                    extras.getSerializable("INTENT_TAXI_BOOKING", Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getSerializable("INTENT_TAXI_BOOKING")
                }
            }
            parametersOf(ovChipCardNumber, screen, taxiBooking)
        }
    )

    companion object {
        /**
         * Creates an Intent that opens the [BookingOverviewActivity],
         * and shows the booking with the give [bookingOverviewScreen].
         *
         * This version of this function provides a [BookingOverviewScreen] to represent the booking.
         *
         */
        fun getIntent(context: Context, ovChipCardNumber: OVChipCardNumber, bookingOverviewScreen: BookingOverviewScreen): Intent {
            return Intent(context, BookingOverviewActivity::class.java).apply {
                addOvChipCardNumber(ovChipCardNumber.value)
                // This key is read back as the screen parameter when the view model is built.
                putExtra("INTENT_BOOKING_OVERVIEW_SCREEN", bookingOverviewScreen)
            }
        }

        /**
         * Creates an Intent that opens the [BookingOverviewActivity],
         * and shows the booking with the give [taxiBooking].
         *
         * This version of this function provides a [TaxiBooking] to represent the booking.
         *
         */
        fun getIntent(context: Context, ovChipCardNumber: OVChipCardNumber, taxiBooking: TaxiBooking): Intent {
            return Intent(context, BookingOverviewActivity::class.java).apply {
                addOvChipCardNumber(ovChipCardNumber.value)
                // This key is read back as the taxiBooking parameter when the view model is built.
                putExtra("INTENT_TAXI_BOOKING", taxiBooking)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is switched on before super.onCreate, and before any content is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts when it returns,
            // so events are only handled while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bookingChangedEvent.collect {
                    // Only a true value sets the result, and a later false never clears it. For
                    // example, the sequence true then false still ends with RESULT_OK for the
                    // caller.
                    if (it) setResult(Activity.RESULT_OK)
                }
            }
        }

        viewModel.navigation.observe(this) {
            // Three of the destinations simply finish the activity. Whether the caller then sees
            // RESULT_OK depends only on an earlier booking-changed event.
            when (it) {
                is BookingOverviewViewModel.Navigation.ToBookingListScreen -> finish()
                is BookingOverviewViewModel.Navigation.ToConfigureBookingScreen -> finish()
                is BookingOverviewViewModel.Navigation.CloseScreen -> finish()
                is BookingOverviewViewModel.Navigation.ToPhoneDialogScreen -> {
                    val intent = Intent(Intent.ACTION_DIAL).apply {
                        // For example, a phoneNumber of 0201234567 gives tel:0201234567.
                        // ACTION_DIAL opens the dialer with that number filled in, but it does not
                        // place the call.
                        data = Uri.parse("tel:${it.phoneNumber}")
                    }
                    startActivity(intent)
                }
                is BookingOverviewViewModel.Navigation.OpenBrowser -> {
                    openBrowser(it.destination)
                }
                is BookingOverviewViewModel.Navigation.Deeplink -> startActivity(DeepLinkUtil.deepLinkIntent(it.destination))
            }
        }

        // Both the loader and the content screen use this bundle. Note that the order button is
        // mapped to confirmTaxiBooking, and the cancel button is mapped to onCancelBookingClicked.
        val interaction = BookingOverviewScreenInteraction(
            onBackButtonClicked = viewModel::onBackButtonClicked,
            onOrderTaxiButtonClicked = viewModel::confirmTaxiBooking,
            onInlineMessageButtonClicked = viewModel::onInlineMessageButtonClicked,
            onButtonClickInGenericErrorMessage = viewModel::onButtonClickInGenericErrorMessage,
            onCallTaxiNumberClicked = viewModel::onCallTaxiNumberClicked,
            onCancelBookingButtonClicked = viewModel::onCancelBookingClicked,
            onCancelBookingDialogDismissedClicked = viewModel::onCancelBookingDialogDismissedClicked,
            onCancelBookingDialogConfirmClicked = viewModel::onCancelBookingDialogConfirmedClicked
        )
        // In the error state, the top bar action goes to onCloseButtonClicked rather than to the
        // back handler.
        val taxiBookingEmptyStateInteraction = TaxiBookingEmptyStateInteraction(
            onTopBarActionClicked = viewModel::onCloseButtonClicked,
            onEmptyStateButtonClicked = viewModel::onEmptyStateButtonClicked
        )
        setContent {
            NesTheme {
                when (val state = viewModel.state.observeAsState().value) {
                    is BookingOverviewViewModel.State.Loading -> {
                        // The loader only gets the back handler, so going back is the only action
                        // possible while loading.
                        BookingOverviewScreenLoader(interaction.onBackButtonClicked)
                    }
                    is BookingOverviewViewModel.State.Content -> {
                        BookingOverviewScreen(state, interaction)
                    }
                    is BookingOverviewViewModel.State.Error -> {
                        TaxiBookingEmptyStateScreen(
                            screen = state.screen,
                            appBarTitle = stringResource(id = R.string.booking_overview_title),
                            interaction = taxiBookingEmptyStateInteraction,
                        )
                    }
                    // observeAsState yields null until the LiveData emits its first value, and
                    // nothing is drawn during that time.
                    null -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is called on every resume, so coming back from the dialer or the browser tracks the
        // screen again.
        viewModel.trackScreen()
    }
}
