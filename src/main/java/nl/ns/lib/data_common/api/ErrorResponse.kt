/*
 * A serializable body that wraps a nullable list of Error entries.
 */
package nl.ns.lib.data_common.api

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val errors: List<Error>?,
)
