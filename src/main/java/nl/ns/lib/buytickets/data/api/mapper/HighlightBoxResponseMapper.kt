/*
 * Maps a highlight box response to the domain HighlightBox one to one, passing the icon id and box
 * type unchanged.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.HighlightBoxResponse
import nl.ns.lib.buytickets.domain.model.HighlightBox

internal fun HighlightBoxResponse.toHighlightBox() = HighlightBox(
    nesIconId = nesIconId,
    text = text,
    highlightedText = highlightedText,
    nesHighlightBoxType = nesHighlightBoxType
)
