/*
 * Serializable button record holding its text; action and destination take their defaults when the
 * decoded input omits them.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class EmptyStateButtonResponse(
    val text: String,
    val action: ButtonActionResponse? = null,
    val destination: String = ""
)
