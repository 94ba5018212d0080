package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * API error response returned when generating a co-travel discount code fails.
 */
@Serializable
internal data class CoTravelCodeErrorResponse(
    val errorCode: String,
    val title: String,
    val message: String,
    val button: CoTravelCodeErrorButtonResponse? = null,
    @SerialName("showEticketOption")
    val showETicketOption: Boolean = false,
)
