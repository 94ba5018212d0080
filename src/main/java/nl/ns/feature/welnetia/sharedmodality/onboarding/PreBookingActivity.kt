/*
 * Routes a booking context through the onboarding, the quick start or a location permission
 * request, then hands it to the booking splash. The view model picks each step and emits it as a
 * Navigation event. navigate turns each event into a destination, a permission prompt or finishing
 * the activity. Callbacks registered in onCreate bring the onboarding and quick start results back
 * and pass them to the view model, which then emits the next step. Both registrations are undone
 * in onDestroy.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.feature.sharedmodality.onboarding.PreBookingActivityLambda
import nl.ns.feature.welnetia.sharedmodality.onboarding.PreBookingViewModel.Navigation
import nl.ns.feature.welnetia.sharedmodality.use.StartBookingSplashScreenActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows a blank screen while the booking context is routed to the onboarding, the quick start or
 * the start of the booking; it finishes as soon as the booking has started or the flow ended.
 */
class PreBookingActivity : AppCompatActivity() {

    /**
     * The extra is read lazily on first use. A launch without it fails with
     * IllegalArgumentException instead of routing with no context, so this screen must be started
     * through navigateTo.
     */
    private val bookingContext: String by lazy { requireNotNull(intent.getStringExtra(EXTRA_BOOKING_CONTEXT)) }

    private val viewModel: PreBookingViewModel by viewModel { parametersOf(bookingContext) }

    private val welneTiaNavigationManager: WelneTiaNavigationManager by inject { parametersOf(this) }

    /**
     * The launcher is registered as a field initializer, before the activity is started, which the
     * result API requires. The callback ignores which permissions were granted.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { startBooking() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the success flag of each flow's result reaches the view model.
        welneTiaNavigationManager.registerForSharedModalityOnboardingResult(null) {
            viewModel.onOnboardingCompleted(it.isSuccessful)
        }
        welneTiaNavigationManager.registerForSharedModalityQuickStartResult(null) {
            viewModel.onQuickStartCompleted(it.isSuccessful)
        }
        setContent { PreBookingActivityLambda.instance() }
        viewModel.navigation.observe(this, ::navigate)
    }

    override fun onDestroy() {
        welneTiaNavigationManager.unregisterForSharedModalityOnboardingResult()
        welneTiaNavigationManager.unregisterForSharedModalityQuickStartResult()
        super.onDestroy()
    }

    private fun navigate(navigation: Navigation) {
        when (navigation) {
            is Navigation.Onboarding -> welneTiaNavigationManager.navigateTo(
                WelneTiaDestination.SharedModalityOnboarding(bookingContext = navigation.bookingContext),
            )
            Navigation.QuickStart -> welneTiaNavigationManager.navigateTo(WelneTiaDestination.SharedModalityQuickStart)
            // The booking splash reports a refused permission itself, so the booking starts
            // whatever the user answers.
            is Navigation.StartBookingWithLocationPermissionCheck -> locationPermissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            )
            is Navigation.StartBookingWithoutLocationPermissionCheck -> startBooking()
            // Cancel reports RESULT_CANCELED to the caller explicitly, unlike Close, which
            // finishes without setting a result.
            Navigation.Cancel -> {
                setResult(RESULT_CANCELED)
                finish()
            }
            Navigation.Close -> finish()
        }
    }

    /**
     * Starts the splash with the same booking context and reports RESULT_OK before finishing, so
     * this activity leaves the back stack once the booking is handed over.
     */
    private fun startBooking() {
        StartBookingSplashScreenActivity.navigateTo(context = this, bookingContext = bookingContext)
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_BOOKING_CONTEXT = "extra_booking_context"

        fun navigateTo(context: Context, bookingContext: String) {
            context.startActivity(
                Intent(context, PreBookingActivity::class.java).putExtra(EXTRA_BOOKING_CONTEXT, bookingContext),
            )
        }
    }
}
