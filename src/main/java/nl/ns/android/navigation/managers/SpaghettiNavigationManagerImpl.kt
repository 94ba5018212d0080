/*
 * Navigates to an older-app screen: it asks a resolver bound to the same activity for the intent,
 * then starts that intent from the activity.
 */
package nl.ns.android.navigation.managers

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.SpaghettiDestination
import nl.ns.component.navigation.manager.SpaghettiNavigationManager

/**
 * Starts the screens of the older app module from the given activity.
 */
internal class SpaghettiNavigationManagerImpl(
    private val activity: ComponentActivity,
) : SpaghettiNavigationManager {
    /**
     * Created once per manager and reused for every navigation.
     */
    private val intentResolver = SpaghettiDeeplinkIntentResolverImpl(activity)

    override fun navigateTo(destination: SpaghettiDestination) {
        activity.startActivity(intentResolver.getDeeplinkIntent(destination))
    }
}
