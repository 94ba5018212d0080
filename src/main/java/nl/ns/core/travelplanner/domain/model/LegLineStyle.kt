/*
 * The line colour of a transfer step, kept as text.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class LegLineStyle(
    val color: String
) : Serializable
