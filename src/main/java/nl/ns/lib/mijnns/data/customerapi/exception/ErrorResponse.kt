/*
 * Wraps a nullable list of errors read from a customer API error body.
 */
package nl.ns.lib.mijnns.data.customerapi.exception

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ErrorResponse(
    val errors: List<Error>?,
)
