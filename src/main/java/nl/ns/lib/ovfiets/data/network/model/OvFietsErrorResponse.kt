package nl.ns.lib.ovfiets.data.network.model

import kotlinx.serialization.Serializable

/**
 * Error response model.
 */
@Serializable
data class OvFietsErrorResponse(
    val code: Int,
    val errorMessage: String,
    val errorMessageCode: OvFietsErrorCodeResponse = OvFietsErrorCodeResponse.ERROR,
    val requestId: String? = null,
)
