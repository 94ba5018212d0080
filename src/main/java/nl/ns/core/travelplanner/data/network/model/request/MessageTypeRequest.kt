/*
 * Message categories, each serialized by default under its constant name, e.g. "DISRUPTION".
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
enum class MessageTypeRequest {
    MAINTENANCE,
    DISRUPTION,
    SHORTENED,
}
