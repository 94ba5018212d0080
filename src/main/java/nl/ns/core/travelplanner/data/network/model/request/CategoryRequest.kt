/*
 * Lists the note categories a request can carry. The constants mirror the domain Category one for
 * one.
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

/**
 * Serialized by constant name, so renaming a constant changes the JSON and breaks peers that
 * expect the old name.
 */
@Serializable
enum class CategoryRequest {
    PLATFORM_INFORMATION,
    OVERCHECK_INSTRUCTION,
    UNKNOWN
}
