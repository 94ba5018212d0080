/*
 * Serializable response body carrying a list of trips plus optional scroll context strings and
 * messages.
 */
package nl.ns.lib.mivatec.data.network.model

import kotlinx.serialization.Serializable
import nl.ns.lib.travelplanner.data.network.model.response.TripResponse

/**
 * Only trips is required when decoding; any absent optional field becomes null.
 */
@Serializable
data class MivaTecResponse(
    val trips: List<TripResponse>,
    val scrollRequestBackwardContext: String? = null,
    val scrollRequestForwardContext: String? = null,
    val mivaTecMessage: MivaTecMessageResponse? = null,
    val message: String? = null,
)
