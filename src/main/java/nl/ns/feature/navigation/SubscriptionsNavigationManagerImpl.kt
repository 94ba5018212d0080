/*
 * Turns subscriptions navigation destinations into screen launches from the FragmentActivity it is
 * given. The Subscriptions destination starts SubscriptionsActivity through an explicit intent.
 */
package nl.ns.feature.navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.destinations.SubscriptionsDestination
import nl.ns.component.navigation.manager.SubscriptionsNavigationManager
import nl.ns.feature.subscriptions.SubscriptionsActivity

class SubscriptionsNavigationManagerImpl(private val activity: FragmentActivity) :
    SubscriptionsNavigationManager {
    override fun navigateTo(destination: SubscriptionsDestination) {
        when (destination) {
            // The intent sets no flags, so the new screen opens on top of the calling activity.
            SubscriptionsDestination.Subscriptions -> activity.startActivity(
                Intent(
                    activity,
                    SubscriptionsActivity::class.java
                )
            )
        }
    }
}
