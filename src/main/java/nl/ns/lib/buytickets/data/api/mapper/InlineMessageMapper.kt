/*
 * Builds a content inline message from the response; the response's text becomes the description,
 * and its type is converted by toContentType.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.InlineMessageResponse
import nl.ns.lib.buytickets.domain.model.InlineMessageState

internal fun InlineMessageResponse.toInlineMessage() = InlineMessageState.Content(
    type = this.type.toContentType(),
    title = this.title,
    description = this.text
)
