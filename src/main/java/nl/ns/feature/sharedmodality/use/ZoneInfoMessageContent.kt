/*
 * Renders a zone's title and message as a clickable informative inline message with a trailing
 * icon. The click callback is fixed when the object is built and is passed unchanged on every
 * recomposition.
 */
package nl.ns.feature.sharedmodality.use

import androidx.compose.runtime.Composable
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType

@Suppress("FunctionName")
internal class ZoneInfoMessageContent(
    private val info: ZoneInfo,
    private val onClick: () -> Unit,
) {
    @Composable
    fun invoke() {
        NesMessageInline(
            type = NesMessageInlineType.Informative,
            title = info.title,
            message = info.message,
            trailingIcon = true,
            onClick = onClick,
        )
    }
}
