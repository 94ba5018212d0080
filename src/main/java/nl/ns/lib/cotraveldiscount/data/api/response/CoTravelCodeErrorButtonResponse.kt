/*
 * Kotlinx-serializable button payload with required text and an optional url that defaults to null
 * when absent from JSON.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class CoTravelCodeErrorButtonResponse(
    val text: String,
    val url: String? = null,
)
