/*
 * Pairs from and to strings with a coordinate list, compared by value.
 */
package nl.ns.lib.trackcoordinates.domain.model

data class SectionCoordinates(
    val from: String,
    val to: String,
    val coordinates: List<Coordinate>,
)
