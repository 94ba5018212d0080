/*
 * Parking availability is either a known count of open spaces or unknown.
 */
package nl.ns.android.activity.stations.domein

sealed class PublicParkingSpace {

    data class AvailableSpaces(val numberOfAvailablePublicParkingSpaces: Int) : PublicParkingSpace()

    object UnknownSpaces : PublicParkingSpace()
}
