/*
 * Hosts the active booking screen. It renders Compose content from the ViewModel's booking, map,
 * message and feature-tip state, and passes user interactions back to the ViewModel. The ViewModel
 * answers with Navigation actions, which navigate turns into system settings, web flows, info
 * screens, the ride-stopped confirmation or closing. While the screen is open it stays awake, and
 * each resume tracks the screen again and rechecks location permission.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.feature.welnetia.sharedmodality.postbooking.ActiveBookingStoppedConfirmationActivity
import nl.ns.feature.welnetia.sharedmodality.use.ActiveBookingViewModel.Navigation
import nl.ns.feature.welnetia.sharedmodality.use.model.ConfirmAction
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.sharedmodality.domain.use.model.InfoLink
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ActiveBookingActivity : AppCompatActivity() {

    private val viewModel: ActiveBookingViewModel by viewModel()
    /**
     * Both navigation managers come lazily from Koin with this activity as the parameter, so each
     * is built on first use, once the activity exists.
     */
    private val navigationManager: NavigationManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(this) }
    private val welneTiaNavigationManager: WelneTiaNavigationManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(this) }

    /**
     * Turns a Navigation action from the ViewModel into a concrete screen change.
     */
    private fun navigate(action: Navigation) {
        when(action) {
            Navigation.OpenLocationPermissionSettings -> {
                ActivityUtils.openAppDetailsSettings(this)
            }
            Navigation.OpenLocationServiceSettings -> {
                ActivityUtils.openLocationServiceSettings(this)
            }
            Navigation.Close -> {
                finish()
            }
            is Navigation.OpenWebModal -> {
                navigationManager.navigateTo(WebFlowDestination.Modal(url = action.url))
            }
            is Navigation.OpenWebPush -> {
                // The resource string is resolved against this activity, and the resulting text is
                // passed as the push destination's url.
                val title = action.resString.resolve(context = this@ActiveBookingActivity)
                navigationManager.navigateTo(WebFlowDestination.Push(url = title))
            }
            Navigation.OpenRideStoppedConfirmation -> {
                // Starts the confirmation screen and then finishes this one, so going back from
                // the confirmation does not return to the ride screen.
                ActiveBookingStoppedConfirmationActivity.navigateTo(this)
                finish()
            }
            Navigation.UnlockingInfoForRide -> {
                welneTiaNavigationManager.navigateTo(destination = WelneTiaDestination.SharedModalityUnlockingInfoForRide)
            }
            Navigation.LockingInfoForStoppingRide -> {
                welneTiaNavigationManager.navigateTo(destination = WelneTiaDestination.SharedModalityLockingInfoForStoppingRide)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, ahead of any content being set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Keeps the display awake for as long as this activity's window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Bridges screen callbacks to the ViewModel. Apart from back, each callback forwards
        // straight to the ViewModel method with the same purpose.
        val interaction = object : ActiveBookingScreenInteraction {
            override fun onErrorDialogConfirmButtonPressed(confirmAction: ConfirmAction) {
                viewModel.onErrorDialogConfirmed(confirmAction = confirmAction)
            }

            override fun onErrorDialogDismissButtonPressed() {
                viewModel.onErrorDialogDismissed()
            }

            override fun onBackButtonClicked() {
                // Back goes through the dispatcher rather than finish(), so any registered back
                // callbacks still get a chance to handle it.
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onInfoLinkClicked(infoLink: InfoLink) {
                viewModel.onInfoLinkClicked(infoLink)
            }

            override fun onParkingWarningDismissed() {
                viewModel.onParkingWarningDismissed()
            }

            override fun onRideOperationClicked(operation: BookingOperation) {
                viewModel.onRideOperationClicked(operation)
            }

            override fun onUnlockingTipsButtonClicked() {
                viewModel.onUnlockingTipsButtonClicked()
            }

            override fun onUnlockingTipsMessageDismissed() {
                viewModel.onUnlockingTipsMessageDismissed()
            }

            override fun onSelectedZoneInfoDismissed() {
                viewModel.onSelectedZoneInfoDismissed()
            }

            override fun onFeatureTipDismissed() {
                viewModel.onFeatureTipDismissed()
            }

            override fun onMoreInformationClicked() {
                viewModel.onMoreInformationClicked()
            }
        }

        setContent {
            // null is the value until the LiveData first emits, so ActiveBookingScreen must cope
            // with a missing booking state.
            val bookingState by viewModel.getBookingState().observeAsState(null)
            // Default-constructed states serve as initial values until the flows emit.
            val messageState by viewModel.messageState.collectAsState(ActiveBookingViewModel.MessageState())
            val featureTipState by viewModel.featureTipState.collectAsState(ActiveBookingViewModel.FeatureTipState())

            NesTheme {
                ActiveBookingScreen(
                    bookingState,
                    viewModel.mapState,
                    messageState,
                    featureTipState,
                    interaction
                )
            }
        }

        // Every navigation event is routed to navigate, with this activity passed as the owner.
        ActivityUtils.observe(this, viewModel.navigation, ::navigate)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including returns from the settings screens opened by navigate.
        // Tracking therefore repeats, and a permission granted in settings is picked up.
        viewModel.trackScreen()
        viewModel.mapState.recheckLocationPermission()
    }

    companion object {
        fun navigateTo(context: Context) {
            val intent = Intent(context, ActiveBookingActivity::class.java)
            // The context is cast to Activity for the scene transition, so callers must pass an
            // Activity; any other context throws ClassCastException.
            val options = ActivityOptions.makeSceneTransitionAnimation(context as Activity)
            context.startActivity(intent, options.toBundle())
        }
    }
}
