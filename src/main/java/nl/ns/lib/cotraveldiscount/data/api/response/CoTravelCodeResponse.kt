package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Successful API response returned when a co-travel code is generated.
 */
@Serializable
internal data class CoTravelCodeResponse(
    val code: String,
    @SerialName("qrCode")
    val qrCodeBase64: String? = null,
    val shareMessage: CoTravelCodeShareMessageResponse,
    val successMessage: CoTravelCodeSuccessMessageResponse? = null,
)
