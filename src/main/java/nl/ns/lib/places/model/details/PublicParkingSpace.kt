/*
 * Public parking availability: either unknown, or a known count of free spaces.
 */
package nl.ns.lib.places.model.details

sealed class PublicParkingSpace {
    data object UnknownSpaces : PublicParkingSpace()

    data class AvailableSpaces(val numberOfAvailablePublicParkingSpaces: Int) : PublicParkingSpace()
}
