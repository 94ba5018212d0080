/*
 * A leg's duration label, with a spoken variant for accessibility and its styling properties.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

import nl.ns.framework.nessiex.api.NesProperties

data class LegDuration(
    val label: String,
    val accessibilityLabel: String,
    val nesProperties: NesProperties,
) : Serializable
