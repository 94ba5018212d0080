/*
 * Plain constants without data; nothing else is stored per value.
 */
package nl.ns.lib.welnetia.domain.model

/**
 * Ways to navigate to a location: SEARCH by its name, COORDINATES by its position.
 */
enum class NavigationType {
    SEARCH,
    COORDINATES,
}
