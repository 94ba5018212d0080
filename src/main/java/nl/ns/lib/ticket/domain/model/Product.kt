package nl.ns.lib.ticket.domain.model

/**
 * Sealed, so every product implementation lives in this module.
 */
sealed interface Product {

    /**
     * Mutable so the travel class can be changed on an existing product.
     */
    var travelClass: TravelClass

    /**
     * When a ticket has a validation message it may not be valid during all its validity.
     */
    val travelRightValidityMessage: TravelRightValidityMessage?
}
