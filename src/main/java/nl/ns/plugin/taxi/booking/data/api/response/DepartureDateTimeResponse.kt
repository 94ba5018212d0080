/*
 * Serializable record of a title, text and value; errorMessage becomes null when the decoded input
 * omits it.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class DepartureDateTimeResponse(
    val title: String,
    val text: String,
    val value: String,
    val errorMessage: String? = null
)
