/*
 * Opens a BuyTicketsDestination directly, or builds an Intent for it that the caller starts
 * itself.
 */
package nl.ns.component.navigation.manager

import android.content.Intent
import nl.ns.component.navigation.destinations.BuyTicketsDestination

interface BuyTicketsNavigationManager {

    fun navigateTo(destination: BuyTicketsDestination)

    fun buyTicketsIntent(destination: BuyTicketsDestination): Intent
}
