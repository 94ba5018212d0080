/*
 * Declares navigation to legacy ticket purchase screens and callbacks for two results, personal
 * info and payment success. Each result has its own register and unregister pair, so either
 * callback can be dropped without touching the other.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.BuyTicketsDestinationLegacy
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen

/**
 * Opens the legacy ticket purchase screens and hands their results to the registered callbacks.
 */
interface BuyTicketsNavigationManagerLegacy {

    fun navigateTo(destination: BuyTicketsDestinationLegacy)

    fun registerForPersonalInfoScreenResult(callback: (PersonalInfoScreen) -> Unit)

    fun unRegisterForPersonalInfoScreenResult()

    fun registerForPaymentSuccessResult(callback: (NavigationResult.IsTicketOrderPaymentSuccessful) -> Unit)

    fun unregisterForPaymentSuccessResult()
}
