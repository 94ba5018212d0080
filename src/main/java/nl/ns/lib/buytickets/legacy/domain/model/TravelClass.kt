/*
 * An enum of the two travel classes, each paired with its number.
 */
package nl.ns.lib.buytickets.legacy.domain.model

/**
 * The class a ticket is valid in; [asNumber] is the class number the ticket backend and the stored
 * basket use.
 */
enum class TravelClass(val asNumber: Int) {
    FIRST_CLASS(1),
    SECOND_CLASS(2),
}
