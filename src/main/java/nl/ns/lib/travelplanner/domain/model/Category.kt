/*
 * Three category constants, one of them UNKNOWN; declaration order fixes each ordinal.
 */
package nl.ns.lib.travelplanner.domain.model

enum class Category {
    PLATFORM_INFORMATION,
    OVERCHECK_INSTRUCTION,
    UNKNOWN
}
