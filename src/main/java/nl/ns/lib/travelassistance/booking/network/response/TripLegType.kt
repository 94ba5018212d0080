/*
 * Serializable enum of the two trip leg kinds, encoded by constant name.
 */
package nl.ns.lib.travelassistance.booking.network.response

import kotlinx.serialization.Serializable

@Serializable
enum class TripLegType {
    TRAIN,
    TAXI
}
