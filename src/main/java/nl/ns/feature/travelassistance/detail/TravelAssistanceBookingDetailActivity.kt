/*
 * Shows one travel assistance booking in a Compose screen, backed by a view model created from the
 * booking id and origin in the launching intent's extras. The screen renders the view model's
 * state and events and sends user actions straight to the view model. Navigation commands from the
 * view model are collected only while the activity is at least started, then routed to finish,
 * contact, the travel planner or a cancellation dialog. That dialog is built once; its OK button
 * only notifies the view model, so the dialog stays open until the screen calls dismissDialog.
 */
package nl.ns.feature.travelassistance.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.DirectContactDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.feature.travelassistance.databinding.ViewCancelTravelAssistanceDialogBinding
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingDetailViewModel.Navigation
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TravelAssistanceBookingDetailActivity : AppCompatActivity() {

    /**
     * The parameters are read through the extras getters below, so creating the view model fails
     * at once if either extra is missing.
     */
    private val viewModel: TravelAssistanceBookingDetailViewModel by viewModel { parametersOf(bookingId, origin) }
    private val navigationManager: NavigationManager by inject { parametersOf(this) }
    private val travelPlannerNavigationManager: TravelPlannerNavigationManager by inject { parametersOf(this) }

    /**
     * The same inflated view serves as the cancellation dialog's content, which is why the dialog
     * itself is built only once.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ViewCancelTravelAssistanceDialogBinding.inflate(layoutInflater)
    }

    private var cancelDialog: AlertDialog? = null

    private val requiredExtras: Bundle
        get() = requireNotNull(intent.extras) { "Intent extras are required for this activity" }

    /**
     * -1 is the fallback for a missing key, so an intent carrying bookingId -1 is rejected the
     * same way as one with no id at all.
     */
    private val bookingId: Int get() = requiredExtras.getInt(KEY_BOOKING_ID, -1).also { require(it != -1) { "Missing required booking ID value" } }
    private val origin: TravelAssistanceBookingDetailOrigin
        get() = requireNotNull(BundleCompat.getSerializable(requiredExtras, KEY_ORIGIN, TravelAssistanceBookingDetailOrigin::class.java)) { "Missing required origin value" }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent { NesTheme { TravelAssistanceBookingDetailsScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            event = viewModel.event.collectAsStateWithLifecycle(initialValue = null).value,
            interaction = viewModel,
            dismissDialog = { dismissDialog() },
            showErrorOnDialog = { binding.errorMessage.visibility = View.VISIBLE },
        ) } }
        // The view model observes this activity's lifecycle, so it receives its lifecycle events
        // directly.
        lifecycle.addObserver(viewModel)
        // flowWithLifecycle stops collecting below STARTED, so navigation commands are not acted
        // on while the activity is in the background.
        lifecycleScope.launch {
            viewModel.navigation
                .flowWithLifecycle(lifecycle)
                .collect(::navigate)
        }
    }

    /**
     * Hiding the error here means a reopened dialog starts without the message that
     * showErrorOnDialog revealed last time.
     */
    private fun dismissDialog() {
        binding.apply {
            cancelDialog?.dismiss()
            errorMessage.visibility = View.GONE
        }
    }

    companion object {
        private const val KEY_BOOKING_ID = "booking_id"
        private const val KEY_ORIGIN = "origin"

        /**
         * Both factories put the same two extras and differ only in the origin value, which the
         * view model receives together with the id.
         */
        @JvmStatic
        fun getBookingConfirmationIntent(context: Context, bookingId: Int): Intent = Intent(context, TravelAssistanceBookingDetailActivity::class.java)
            .putExtra(KEY_BOOKING_ID, bookingId)
            .putExtra(KEY_ORIGIN, TravelAssistanceBookingDetailOrigin.BOOKING_CONFIRMATION)

        @JvmStatic
        fun getBookingOverviewIntent(context: Context, bookingId: Int): Intent = Intent(context, TravelAssistanceBookingDetailActivity::class.java)
            .putExtra(KEY_BOOKING_ID, bookingId)
            .putExtra(KEY_ORIGIN, TravelAssistanceBookingDetailOrigin.BOOKING_OVERVIEW)
    }

    private fun navigate(navigation: Navigation) {
        when (navigation) {
            Navigation.Close -> { finish() }
            Navigation.AskQuestion -> { navigationManager.navigateTo(DirectContactDestination.TravelAssistanceContact) }
            is Navigation.CancellationDialog -> { showCancellationDialog() }
            is Navigation.TravelPlanner -> {
                travelPlannerNavigationManager.navigateTo(
                    TravelPlannerDestination.Home(
                        fromLocation = navigation.from,
                        toLocation = navigation.to,
                        isPas = true,
                    )
                )
                // Finishing after opening the planner removes this detail screen from the back
                // stack.
                finish()
            }
        }
    }

    private fun showCancellationDialog() {
        // Building the dialog only on first use keeps binding.root attached to a single dialog;
        // later calls show the same instance again.
        if (cancelDialog == null) {
            cancelDialog = MaterialAlertDialogBuilder(this)
                .setTitle(nl.ns.framework.localization.content.legacy.R.string.pas_boeken_annuleren)
                .setPositiveButton(nl.ns.framework.localization.content.R.string.global_ok, null)
                .setNegativeButton(nl.ns.framework.localization.content.R.string.global_cancel, null)
                .setView(binding.root)
                .create().apply {
                    // An AlertDialog's buttons exist only once it is shown, so the positive button
                    // is rewired in the show listener.
                    setOnShowListener { setupDialogButton() }
                }
        }
        cancelDialog?.show()
    }

    // Replaces the button's default handler, so a click does not close the dialog by itself.
    private fun AlertDialog.setupDialogButton() {
        getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onConfirmClick() }
    }

    /**
     * Cancellation runs in the view model; the dialog is closed later through dismissDialog, or
     * shows the error through showErrorOnDialog.
     */
    private fun onConfirmClick() {
        viewModel.onConfirmationToCancelBooking()
    }
}
