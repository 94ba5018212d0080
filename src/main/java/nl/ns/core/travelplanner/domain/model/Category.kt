/*
 * Domain note categories, with the same constants as CategoryRequest.
 */
package nl.ns.core.travelplanner.domain.model

enum class Category {
    PLATFORM_INFORMATION,
    OVERCHECK_INSTRUCTION,
    UNKNOWN
}
