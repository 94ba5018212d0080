/*
 * Categories decoded from responses by their exact constant name, since no constant has a
 * @SerialName.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class CategoryResponse {
    PLATFORM_INFORMATION,
    OVERCHECK_INSTRUCTION,
    UNKNOWN
}
