/*
 * Maps each API inline message type to the domain content type of the same name.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.InlineMessageType
import nl.ns.lib.buytickets.domain.model.InlineMessageState

/**
 * Used as an expression, this when must cover every constant, so a new API type makes compilation
 * fail here.
 */
internal fun InlineMessageType.toContentType() = when (this) {
    InlineMessageType.SUCCESS -> InlineMessageState.Content.ContentType.SUCCESS
    InlineMessageType.INFORMATIVE -> InlineMessageState.Content.ContentType.INFORMATIVE
    InlineMessageType.WARNING -> InlineMessageState.Content.ContentType.WARNING
    InlineMessageType.ERROR -> InlineMessageState.Content.ContentType.ERROR
}
