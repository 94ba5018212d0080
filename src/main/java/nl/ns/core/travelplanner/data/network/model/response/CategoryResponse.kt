/*
 * Categories a response can give, each decoded by its exact constant name.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class CategoryResponse {
    PLATFORM_INFORMATION,
    OVERCHECK_INSTRUCTION,
    UNKNOWN
}
