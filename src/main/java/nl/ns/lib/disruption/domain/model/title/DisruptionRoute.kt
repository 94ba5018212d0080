/*
 * The places a disruption affects, given as optional stations, with a flag for the high-speed
 * line.
 */
package nl.ns.lib.disruption.domain.model.title

import nl.ns.lib.disruption.domain.model.disruption.Station

internal data class DisruptionRoute(
    val from: Station?,
    val to: Station?,
    val via: List<Station>?,
    val at: Station?,
    val hsl: Boolean,
)
