/*
 * Serializable leg line style whose color defaults to null when the payload omits it.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class LegLineStyleResponse(
    val color: String? = null,
)
