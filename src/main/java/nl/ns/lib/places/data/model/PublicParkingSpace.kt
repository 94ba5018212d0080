/*
 * Parking availability is either a known count of spaces or unknown.
 */
package nl.ns.lib.places.data.model

sealed class PublicParkingSpace {
    data class AvailableSpaces(
        val numberOfAvailablePublicParkingSpaces: Int,
    ) : PublicParkingSpace()

    object UnknownSpaces : PublicParkingSpace()
}
