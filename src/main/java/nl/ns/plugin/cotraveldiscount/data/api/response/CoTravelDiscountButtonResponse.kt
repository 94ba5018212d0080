/*
 * Decodes a button's label and the screen-reader text announced while its content loads.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class CoTravelDiscountButtonResponse(
    val text: String,
    val loadingContentScreenReaderText: String
)
