/*
 * Sealed, so a when over the footer state must handle every case.
 */
package nl.ns.feature.buytickets.ui.configureorder

import nl.ns.lib.buytickets.domain.model.Button

/**
 * Where the footer of a configure order screen stands: loading, showing or failing to get the
 * price, confirming the order, or blocked by a button that replaces the order button.
 */
sealed interface ConfigureOrderScreenState {
    data object PriceLoading : ConfigureOrderScreenState
    data object PriceLoaded : ConfigureOrderScreenState
    data object PriceUnknown : ConfigureOrderScreenState
    data object PriceError : ConfigureOrderScreenState
    data object OrderConfirming : ConfigureOrderScreenState
    /**
     * The only state with data: the button shown instead of the order button.
     */
    data class OrderNotPossible(val orderNotPossibleButton: Button) : ConfigureOrderScreenState
}
