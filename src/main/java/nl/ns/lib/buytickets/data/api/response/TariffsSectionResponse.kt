/*
 * Serializable tariffs section: only title is required, while highlight box and tariffs default to
 * null when absent.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class TariffsSectionResponse(
    val title: String,
    val highlightBox: HighlightBoxResponse? = null,
    val tariffs: List<TariffResponse>? = null
)
