/*
 * Serializable stop note types; kotlinx writes each constant by its name, such as U.
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
enum class StopNoteTypeRequest {
    U,
    A,
    I,
    R,
    H,
}
