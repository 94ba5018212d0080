/*
 * Connects VersionCheckNavigationManager to the activity result API. A launcher registered on the
 * host activity starts UnsupportedVersionActivity through UnsupportedVersionContract, and the
 * Boolean result is passed to the caller's callback.
 */
package nl.ns.feature.versioncheck

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import nl.ns.component.navigation.destinations.VersionCheckDestination
import nl.ns.component.navigation.manager.VersionCheckNavigationManager
import nl.ns.lib.versioncheck.domain.model.VersionResult

/**
 * Provides implementation for [VersionCheckNavigationManager] to navigate to the destinations.
 *
 * @property launcher [ActivityResultLauncher] registered in [registerForUnsupportedVersionResult]
 *                    to launch [UnsupportedVersionActivity].
 */
class VersionCheckNavigationManagerImpl(
    private val activity: ComponentActivity,
) : VersionCheckNavigationManager {

    /**
     * Null until registerForUnsupportedVersionResult runs, so navigateTo called before that does
     * nothing.
     */
    private var launcher: ActivityResultLauncher<VersionResult.Unsupported>? = null

    override fun navigateTo(destination: VersionCheckDestination) {
        when (destination) {
            is VersionCheckDestination.UnsupportedVersion -> launcher?.launch(destination.result)
        }
    }

    /**
     * Must be called before the activity reaches STARTED, as registerForActivityResult throws
     * IllegalStateException otherwise; the callback receives true only for RESULT_OK.
     */
    override fun registerForUnsupportedVersionResult(callback: (proceedToApp: Boolean) -> Unit) {
        launcher = activity.registerForActivityResult(UnsupportedVersionContract(), callback)
    }

    /**
     * Releases the activity-result registration, and does nothing if no registration was made.
     */
    override fun unregisterForUnsupportedVersionResult() {
        launcher?.unregister()
    }
}
