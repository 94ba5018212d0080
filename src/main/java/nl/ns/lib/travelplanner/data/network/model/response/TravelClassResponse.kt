/*
 * Serializable enum of two travel classes, matched by exact constant name.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class TravelClassResponse {
    FIRST_CLASS,
    SECOND_CLASS
}
