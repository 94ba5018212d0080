/*
 * Holds a label and value pair describing a travel right's validity.
 */
package nl.ns.lib.buytickets.legacy.domain.model

data class TravelRightValidityMessage(
    val label: String,
    val value: String
)
