/*
 * Serializable enum of travel classes, decoded by matching each constant's exact name.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class TravelClassResponse {
    FIRST_CLASS, SECOND_CLASS,
}
