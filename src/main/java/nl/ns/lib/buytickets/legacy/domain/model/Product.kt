/*
 * Product contract in which travelClass can be reassigned but the nullable validity message
 * cannot.
 */
package nl.ns.lib.buytickets.legacy.domain.model

interface Product {
    var travelClass: TravelClass
    val travelRightValidityMessage: TravelRightValidityMessage?
}
