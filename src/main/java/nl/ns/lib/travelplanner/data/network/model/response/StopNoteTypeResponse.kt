/*
 * Enum of stop note type codes, decoded by kotlinx.serialization from the constant names.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class StopNoteTypeResponse {
    U,
    A,
    I,
    R,
    H
}
