/*
 * One travel class choice: a display label plus a type read from the JSON key "class", which is a
 * Kotlin keyword.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigureOrderTravelClassOptionResponse(
    val label: String,
    @SerialName("class")
    val type: String,
)
