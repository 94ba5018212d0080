/*
 * Renders one trip list error message as an inline error block.
 */
package nl.ns.component.planner.trip.list.item.error

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.fundamentals.NesLayout

/**
 * Shows a trip list error as an inline error message: the title as its label, the body below it.
 */
@Composable
internal fun ErrorMessageBlock(
    message: MivaTecErrorMessage,
    modifier: Modifier = Modifier,
) {
    // The spacing is added after the caller's modifier, so a background or size set by the caller
    // covers the padded area too.
    NesMessageInline(
        type = NesMessageInlineType.Error,
        label = message.title.resolve(),
        modifier = modifier.padding(NesLayout.spacing4),
        subtext = message.body.resolve(),
    )
}
