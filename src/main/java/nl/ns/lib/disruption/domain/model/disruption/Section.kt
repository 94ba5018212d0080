/*
 * Holds a stretch as an ordered station list plus one direction.
 */
package nl.ns.lib.disruption.domain.model.disruption

data class Section(
    val stations: List<Station>,
    val direction: Direction,
)
