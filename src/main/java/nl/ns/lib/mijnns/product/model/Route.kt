/*
 * A from/to pair of plain strings naming a route's two ends.
 */
package nl.ns.lib.mijnns.product.model

data class Route(
    val from: String,
    val to: String,
)
