/*
 * Lets callers open a CoTravelDiscountDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.CoTravelDiscountDestination

interface CoTravelDiscountNavigationManager {

    fun navigateTo(destination: CoTravelDiscountDestination)
}
