/*
 * A kotlinx serializable block with a title, a text and a nested ButtonResponse, all of which must
 * be present.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class MyTicketsResponse(
    val title: String,
    val text: String,
    val button: ButtonResponse,
)
