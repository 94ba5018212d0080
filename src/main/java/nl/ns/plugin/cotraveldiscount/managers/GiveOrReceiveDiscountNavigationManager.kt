package nl.ns.plugin.cotraveldiscount.managers

/**
 * Interface defining the contract for a type-safe navigation manager.
 **/
interface GiveOrReceiveDiscountNavigationManager {

    /**
     * Navigates to the given destination.
     *
     * @param destination The destination object containing navigation data.
     */
    fun navigateTo(destination: CoTravelDiscountDestination)
}
