/*
 * Holds a departure code and an arrival code as a pair of strings compared by value.
 */
package nl.ns.component.navigation.destinations

data class Route(
    val departureUicCdCode: String,
    val arrivalUicCdCode: String
)
