/*
 * Serializable pair of two strings, which kotlinx.serialization keys as headerName and
 * headerValue.
 */
package nl.ns.lib.sharedmodality.data.paymentmethods

import kotlinx.serialization.Serializable

@Serializable
data class Header(
    val headerName: String,
    val headerValue: String
)
