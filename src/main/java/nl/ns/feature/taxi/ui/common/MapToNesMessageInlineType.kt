/*
 * Maps the domain inline-message type onto the design-system inline message type.
 */
package nl.ns.feature.taxi.ui.common

import nl.ns.feature.taxi.domain.model.InlineMessageState
import nl.ns.nessie.components.message.inline.NesMessageInlineType

/**
 * Because this when is the function's expression and has no else branch, it must cover every Type
 * constant, so adding a new constant fails compilation until it is mapped here.
 */
fun InlineMessageState.Content.Type.mapToNesMessageInlineType() = when (this) {
    InlineMessageState.Content.Type.SUCCESS -> NesMessageInlineType.Success
    InlineMessageState.Content.Type.INFORMATIVE -> NesMessageInlineType.Informative
    InlineMessageState.Content.Type.WARNING -> NesMessageInlineType.Warning
    InlineMessageState.Content.Type.ERROR -> NesMessageInlineType.Error
}
