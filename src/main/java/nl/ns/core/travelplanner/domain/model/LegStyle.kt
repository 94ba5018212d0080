/*
 * A leg's colour, together with the scope it applies to.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class LegStyle(
    val color: String,
    val scope: LegStyleScope,
) : Serializable
