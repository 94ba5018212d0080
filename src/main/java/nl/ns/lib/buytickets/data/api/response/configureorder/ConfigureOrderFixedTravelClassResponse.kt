/*
 * Serializable data class implementing ConfigureOrderTravelClassResponse with a required title and
 * text. The explainer defaults to null, so decoded input may omit it.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.data.api.response.ExplainerResponse

@Serializable
internal data class ConfigureOrderFixedTravelClassResponse(
    val title: String,
    val explainer: ExplainerResponse? = null,
    val text: String
) : ConfigureOrderTravelClassResponse
