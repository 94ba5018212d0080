/*
 * Routes trip-notification navigation requests: a Home destination starts the options activity
 * through a stored result launcher, and a NotificationsSheet destination shows a bottom sheet. The
 * launcher field is the state shared by register, navigate and unregister.
 * registerForExtraTripNotificationsResult must run before navigateTo(Home), or navigation throws.
 * Each activity result passes through extractResultData, which turns the returned extras into a
 * saved-options result for the caller's callback.
 */
package nl.ns.feature.planner.notifications.navigation

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.destinations.TripNotificationsNavigationDestination
import nl.ns.component.navigation.destinations.TripNotificationsNavigationDestination.Home
import nl.ns.component.navigation.destinations.TripNotificationsNavigationDestination.NotificationsSheet
import nl.ns.component.navigation.manager.TripNotificationsNavigationManager
import nl.ns.component.navigation.results.EditNotificationOptionsResult
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.navigation.util.registerForActivityResultWrapper
import nl.ns.feature.planner.notifications.bottomsheet.TripNotificationsBottomSheetFragment
import nl.ns.feature.planner.notifications.options.EXTRA_EDIT_NOTIFICATIONS_OPTIONS_RESULT
import nl.ns.feature.planner.notifications.options.ExtraTripNotificationOptionsActivity

class TripNotificationsNavigationManagerImpl(
    private val activity: FragmentActivity,
) : TripNotificationsNavigationManager {
    /**
     * Stays null until a registration happens; each later registration replaces the stored
     * launcher.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun navigateTo(destination: TripNotificationsNavigationDestination) {
        when (destination) {
            is Home -> {
                activity.let {
                    val intent =
                        ExtraTripNotificationOptionsActivity.getIntent(it, destination.trip, destination.storeLastPreferences)
                    // With no registered launcher, error() throws an IllegalStateException instead
                    // of silently skipping the launch.
                    launcher?.launch(intent) ?: error("ActivityResultCallback should be registered before launching the activity")
                }
            }
            is NotificationsSheet -> {
                // Checks for an attached fragment with the same tag first, so repeated requests do
                // not stack a second sheet.
                if (activity.supportFragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
                    TripNotificationsBottomSheetFragment.getInstance(destination.trip).show(activity.supportFragmentManager, DIALOG_TAG)
                }
            }
        }
    }

    override fun registerForExtraTripNotificationsResult(
        fragment: Fragment?,
        callback: (NavigationResult.ExtraTripNotificationOptionsSaved) -> Unit,
    ) {
        launcher = registerForActivityResultWrapper(
            activity,
            fragment,
            ActivityResultContracts.StartActivityForResult(),
        ) {
            extractResultData(
                callback,
                it,
            )
        }
    }

    override fun unregisterForExtraTripNotificationsResult() {
        // Does nothing when no launcher was registered; the field keeps its value after
        // unregistering.
        launcher?.unregister()
    }

    /**
     * The result code is not checked, so canceled and OK results both reach the callback. Missing
     * data, missing extras or an absent key all fall back to UNCHANGED.
     */
    private fun extractResultData(
        callback: (NavigationResult.ExtraTripNotificationOptionsSaved) -> Unit,
        activityResult: ActivityResult,
    ) = callback(
        NavigationResult.ExtraTripNotificationOptionsSaved(
            activityResult.data?.extras?.let { extras ->
                BundleCompat.getSerializable(
                    extras,
                    EXTRA_EDIT_NOTIFICATIONS_OPTIONS_RESULT,
                    EditNotificationOptionsResult::class.java,
                )
            } ?: EditNotificationOptionsResult.UNCHANGED,
        ),
    )

    private companion object {
        // Used both to show the sheet and to detect one already on screen.
        private const val DIALOG_TAG = "trip-notifications-dialog"
    }
}
