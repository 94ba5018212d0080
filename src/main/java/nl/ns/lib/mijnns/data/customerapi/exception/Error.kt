/*
 * Serializable error with message, numeric code and an optional type defaulting to null.
 */
package nl.ns.lib.mijnns.data.customerapi.exception

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Error(
    val message: String,
    val code: Int,
    val type: String? = null,
)
