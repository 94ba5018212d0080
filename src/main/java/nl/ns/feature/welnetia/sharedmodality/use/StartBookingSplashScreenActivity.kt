/*
 * Shows the parking or the ride splash while the view model starts the booking for the context in
 * the intent. The view model's state chooses the splash and carries any error, whose confirm and
 * dismiss go straight back to the view model. Its Navigation events either replace this activity
 * with the active booking screen, finish it, open the location settings, or open a web flow or
 * deep link on top.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.feature.welnetia.sharedmodality.use.StartBookingSplashScreenViewModel.Navigation
import nl.ns.feature.welnetia.sharedmodality.use.dott.StartBookingSplashScreen
import nl.ns.feature.welnetia.sharedmodality.use.parking.StartParkingSplashScreen
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Starts the booking of the given booking context while a splash is shown; on success the active
 * booking screen takes its place.
 */
class StartBookingSplashScreenActivity : AppCompatActivity() {

    /**
     * The view model is built lazily on first access in onCreate. Starting without the booking
     * context extra throws IllegalArgumentException there, so navigateTo is the way to launch this
     * activity.
     */
    private val viewModel: StartBookingSplashScreenViewModel by viewModel {
        parametersOf(requireNotNull(intent.getStringExtra(EXTRA_BOOKING_CONTEXT)))
    }
    private val navigationManager: NavigationManager by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        viewModel.navigation.observe(this, ::navigate)
        setContent {
            val state by viewModel.state.observeAsState()
            // Nothing is drawn until the first state arrives, because observeAsState starts as
            // null.
            state?.let { state ->
                // Parking has its own splash; every other provider starts a ride.
                if (state.modalityType.provider == SharedModalityProvider.MOVE_YOU) {
                    StartParkingSplashScreen(
                        content = state.error,
                        onErrorDialogConfirmButtonPressed = viewModel::onErrorDialogConfirmed,
                        onDismissError = viewModel::onDismissError,
                    )
                } else {
                    StartBookingSplashScreen(
                        content = state.error,
                        onErrorDialogConfirmButtonPressed = viewModel::onErrorDialogConfirmed,
                        onDismissError = viewModel::onDismissError,
                    )
                }
            }
        }
    }

    /**
     * Tracking runs on every resume, including the return from settings or a web flow.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    private fun navigate(navigation: Navigation) {
        when (navigation) {
            // The active booking is started before finish, so the splash is replaced and not left
            // in the back stack.
            Navigation.ActiveBooking -> {
                ActiveBookingActivity.navigateTo(this)
                finish()
            }
            Navigation.Close -> finish()
            // Both settings screens open on top of the splash, which stays in place for when the
            // user comes back.
            Navigation.LocationPermissionSettings -> ActivityUtils.openAppDetailsSettings(this)
            Navigation.LocationServiceSettings -> ActivityUtils.openLocationServiceSettings(this)
            is Navigation.OpenWebFlow -> navigationManager.navigateTo(WebFlowDestination.Modal(url = navigation.url))
            is Navigation.OpenDeepLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(navigation.url)))
        }
    }

    companion object {
        private const val EXTRA_BOOKING_CONTEXT = "extra_booking_context"

        /**
         * Puts the booking context extra that the view model parameters require.
         */
        fun navigateTo(context: Context, bookingContext: String) {
            context.startActivity(
                Intent(context, StartBookingSplashScreenActivity::class.java)
                    .putExtra(EXTRA_BOOKING_CONTEXT, bookingContext),
            )
        }
    }
}
