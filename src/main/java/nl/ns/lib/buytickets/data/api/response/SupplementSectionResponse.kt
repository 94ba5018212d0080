/*
 * Serializable model of a supplement section, with a departure selection and an optional return
 * selection.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from the input, but every other field must be present for
 * decoding to succeed.
 */
@Serializable
data class SupplementSectionResponse(
    val title: String,
    val text: String,
    val explainer: ExplainerResponse,
    val highlightBox: HighlightBoxResponse? = null,
    val isDepartureSupplementSelected: Boolean,
    val isReturnSupplementSelected: Boolean? = null,
    val departureSelectable: SupplementSelectableResponse,
    val returnSelectable: SupplementSelectableResponse? = null,
)
