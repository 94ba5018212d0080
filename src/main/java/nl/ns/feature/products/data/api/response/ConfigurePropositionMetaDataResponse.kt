/*
 * Serializable proposition metadata whose skeleton loading size is read from the JSON key
 * ticketshopSkeletonSize.
 */
package nl.ns.feature.products.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigurePropositionMetaDataResponse(
    val propositionId: String,
    val title: String,
    @SerialName("ticketshopSkeletonSize")
    val skeletonLoadingSize: String,
)
