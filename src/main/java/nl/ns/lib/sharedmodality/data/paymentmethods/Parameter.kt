/*
 * Serializable pair of two strings, which kotlinx.serialization keys as parameterName and
 * parameterValue.
 */
package nl.ns.lib.sharedmodality.data.paymentmethods

import kotlinx.serialization.Serializable

@Serializable
data class Parameter(
    val parameterName: String,
    val parameterValue: String
)
