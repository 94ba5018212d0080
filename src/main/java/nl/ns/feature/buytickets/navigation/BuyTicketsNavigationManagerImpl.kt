/*
 * Implements the shared BuyTicketsNavigationManager for one activity. Both methods map the
 * component destination to the internal one and build a BuyTicketsActivity intent from it.
 */
package nl.ns.feature.buytickets.navigation

import android.annotation.SuppressLint
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.feature.buytickets.BuyTicketsActivity
import nl.ns.component.navigation.destinations.BuyTicketsDestination as ComponentBuyTicketsDestination

class BuyTicketsNavigationManagerImpl(val activity: AppCompatActivity) :
    BuyTicketsNavigationManager {

    /**
     * Returns the intent without starting it, so the caller decides how to launch it.
     */
    @SuppressLint("VisibleForTests")
    override fun buyTicketsIntent(destination: ComponentBuyTicketsDestination): Intent =
        BuyTicketsActivity.getIntent(activity, destination.toInternalBuyTicketsDestination())

    /**
     * Starts the activity at once from the held activity.
     */
    @SuppressLint("VisibleForTests")
    override fun navigateTo(destination: ComponentBuyTicketsDestination) {
        activity.startActivity(BuyTicketsActivity.getIntent(activity, destination.toInternalBuyTicketsDestination()))
    }

}
