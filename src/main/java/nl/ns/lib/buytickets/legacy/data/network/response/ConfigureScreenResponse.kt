/*
 * Decodes a screen configuration made of a proposition id, a title and a skeleton loading size.
 */
package nl.ns.lib.buytickets.legacy.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The size is read from the JSON key ticketshopSkeletonSize, and no field has a default.
 */
@Serializable
data class ConfigureScreenResponse(
    val propositionId: String,
    val title: String,
    @SerialName("ticketshopSkeletonSize")
    val skeletonLoadingSize: String,
)
