package nl.ns.lib.disruption.data.model.error

import kotlinx.serialization.Serializable

/**
 * Error response structure.
 */
@Serializable
data class ErrorResponse(
    val timestamp: String,
    val path: String,
    val message: String,
    val requestId: String,
    val exception: String? = null,
    val code: Int,
    val errors: List<Error>?,
)
