/*
 * Serializable set of five stop note types, decoded by constant name.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class StopNoteTypeResponse {
    U,
    A,
    I,
    R,
    H
}
