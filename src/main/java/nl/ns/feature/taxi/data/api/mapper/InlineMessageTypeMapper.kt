/*
 * Translates the response's inline message type into the domain content type one to one.
 */
package nl.ns.feature.taxi.data.api.mapper

import nl.ns.feature.taxi.data.api.response.InlineMessageType
import nl.ns.feature.taxi.domain.model.InlineMessageState

internal fun InlineMessageType.toType(): InlineMessageState.Content.Type {
    // This when is an expression with no else branch, so any new InlineMessageType value stops
    // compilation until it gets a branch here.
    return when(this) {
        InlineMessageType.SUCCESS -> InlineMessageState.Content.Type.SUCCESS
        InlineMessageType.INFORMATIVE -> InlineMessageState.Content.Type.INFORMATIVE
        InlineMessageType.WARNING -> InlineMessageState.Content.Type.WARNING
        InlineMessageType.ERROR -> InlineMessageState.Content.Type.ERROR
    }
}
