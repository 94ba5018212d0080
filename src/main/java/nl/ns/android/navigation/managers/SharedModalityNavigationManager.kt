/*
 * Routes shared-modality destinations to their screens and hands results from the onboarding,
 * quick start and share location screens back to the caller. Some screens start themselves through
 * their own navigateTo helpers. Others are started with a plain startActivity. Onboarding and
 * quick start are started through ActivityResultLaunchers, which the matching register call must
 * create first. Each launcher's result is turned into a NavigationResult whose flag is taken from
 * isResultOk and passed to the caller's callback.
 */
package nl.ns.android.navigation.managers

import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import nl.ns.component.common.extensions.isResultOk
import nl.ns.component.navigation.destinations.SharedModalityDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.sharedmodality.information.LockingInfoForStoppingRideActivity
import nl.ns.feature.sharedmodality.information.MoreInformationAboutRideActivity
import nl.ns.feature.sharedmodality.information.UnlockingInfoForRideActivity
import nl.ns.feature.sharedmodality.onboarding.PreBookingActivity
import nl.ns.feature.sharedmodality.onboarding.SharedModalityOnboardingActivity
import nl.ns.feature.sharedmodality.quickstart.QuickStartActivity
import nl.ns.feature.sharedmodality.use.ActiveBookingActivity
import nl.ns.feature.sharedmodality.use.StartBookingSplashScreenActivity

internal class SharedModalityNavigationManager(
    private val activity: ComponentActivity,
) {
    /**
     * Each launcher stays null until its register function runs, and is kept so navigateTo can
     * later launch the screen that returns a result.
     */
    private var onboardingLauncher: ActivityResultLauncher<Intent>? = null
    private var quickStartLauncher: ActivityResultLauncher<Intent>? = null
    private var shareLocationLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Onboarding and QuickStart need their result launchers registered beforehand; every other
     * destination can be opened at any time.
     */
    fun navigateTo(destination: SharedModalityDestination) {
        when (destination) {
            is SharedModalityDestination.Onboarding -> startWithOnboarding(destination)

            SharedModalityDestination.ActiveBooking -> startWithActiveBooking()

            SharedModalityDestination.QuickStart -> startWithQuickStart()

            is SharedModalityDestination.PreBooking -> startWithPreBooking(destination)

            is SharedModalityDestination.StartBooking -> startWithStartBooking(destination)

            SharedModalityDestination.MoreInformationAboutRide -> startWithInformationAboutRideMapActivity()

            SharedModalityDestination.UnlockingInfoForRide -> startWithUnlockingInfoForRideActivity()

            SharedModalityDestination.LockingInfoForStoppingRide -> startWithLockingInfoForStoppingRideActivity()
        }
    }

    private fun startWithOnboarding(destination: SharedModalityDestination.Onboarding) {
        val intent = SharedModalityOnboardingActivity.getIntent(activity, destination.bookingContext)
        // checkNotNull throws an IllegalStateException with this message when
        // registerForOnboardingResult was never called, so the onboarding screen is not opened
        // without a place for its result.
        checkNotNull(onboardingLauncher) {
            "ActivityResultCallback should be registered before launching the activity"
        }.launch(intent)
    }

    private fun startWithActiveBooking() {
        // ActiveBookingActivity starts itself from the given activity, so no Intent is built here.
        ActiveBookingActivity.navigateTo(activity)
    }

    private fun startWithQuickStart() {
        val intent = QuickStartActivity.getIntent(activity)
        checkNotNull(quickStartLauncher) {
            "ActivityResultCallback should be registered before launching the activity"
        }.launch(intent)
    }

    private fun startWithPreBooking(
        destination: SharedModalityDestination.PreBooking,
    ) {
        // The booking context from the destination is passed on unchanged to PreBookingActivity's
        // own start helper.
        PreBookingActivity.navigateTo(
            active = activity,
            bookingContext = destination.bookingContext,
        )
    }

    private fun startWithStartBooking(
        destination: SharedModalityDestination.StartBooking,
    ) {
        StartBookingSplashScreenActivity.navigateTo(
            activity = activity,
            bookingContext = destination.bookingContext,
        )
    }

    private fun startWithInformationAboutRideMapActivity() {
        // The Intent is started from the held activity with no result expected and no extra flags.
        MoreInformationAboutRideActivity.getIntent(activity).run {
            activity.startActivity(this)
        }
    }

    private fun startWithUnlockingInfoForRideActivity() {
        UnlockingInfoForRideActivity.getIntent(activity).run {
            activity.startActivity(this)
        }
    }

    private fun startWithLockingInfoForStoppingRideActivity() {
        LockingInfoForStoppingRideActivity.getIntent(activity).run {
            activity.startActivity(this)
        }
    }

    /**
     * Registers for a result from the onboarding screen.
     *
     * @param callback The callback which should be called after receiving the result.
     * @see registerForActivityResult
     */
    fun registerForOnboardingResult(callback: (NavigationResult.IsOnboardingCompleted) -> Unit) {
        // AndroidX only allows registerForActivityResult before the activity reaches STARTED;
        // registering later throws, so callers need to register early, for example during
        // onCreate.
        onboardingLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            dispatchOnboardingResult(callback, result)
        }
    }

    /**
     * Registers for a result from the quick start screen.
     *
     * @param callback The callback which should be called after receiving the result.
     * @see registerForActivityResult
     */
    fun registerForQuickStartResult(callback: (NavigationResult.IsQuickStartCompleted) -> Unit) {
        // Calling this again replaces the stored launcher with a newly registered one.
        quickStartLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            dispatchQuickStartResult(callback, result)
        }
    }

    /**
     * Registers for a result from the share location screen.
     *
     * @param callback The callback which should be called after receiving the result.
     * @see registerForActivityResult
     */
    fun registerForShareLocationResult(callback: (NavigationResult.IsShareLocationCompleted) -> Unit) {
        // Registered like the others; the screen it returns from is not among the destinations
        // navigateTo opens.
        shareLocationLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            dispatchShareLocationResult(callback, result)
        }
    }

    /**
     * Unregisters for a result from the onboarding screen.
     * @see registerForOnboardingResult
     */
    fun unregisterForOnboardingResult() {
        // The safe call makes this a no-op when no launcher was ever registered.
        onboardingLauncher?.unregister()
    }

    /**
     * Unregisters for a result from the quick start screen.
     * @see registerForQuickStartResult
     */
    fun unregisterForQuickStartResult() {
        quickStartLauncher?.unregister()
    }

    /**
     * Unregisters for a result from the share location screen.
     * @see registerForShareLocationResult
     */
    fun unregisterForShareLocationResult() {
        shareLocationLauncher?.unregister()
    }

    private fun dispatchOnboardingResult(
        callback: (NavigationResult.IsOnboardingCompleted) -> Unit,
        result: ActivityResult,
    ) {
        // The result code is mapped through isResultOk, so the callback only gets a yes-or-no
        // completion flag and any data Intent in the result is not passed on.
        callback(
            NavigationResult.IsOnboardingCompleted(isCompleted = result.isResultOk),
        )
    }

    private fun dispatchQuickStartResult(
        callback: (NavigationResult.IsQuickStartCompleted) -> Unit,
        result: ActivityResult,
    ) {
        callback(
            NavigationResult.IsQuickStartCompleted(isCompleted = result.isResultOk),
        )
    }

    private fun dispatchShareLocationResult(
        callback: (NavigationResult.IsShareLocationCompleted) -> Unit,
        result: ActivityResult,
    ) {
        // Here the same flag is named isShared rather than isCompleted.
        callback(
            NavigationResult.IsShareLocationCompleted(isShared = result.isResultOk),
        )
    }
}
