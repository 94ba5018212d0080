/*
 * A serializable error entry that pairs a message with a numeric code.
 */
package nl.ns.lib.data_common.api

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val message: String,
    val code: Int,
)
