/*
 * Renders a heading above a vertical list of unordered bullet items, resolving each localized
 * string during composition and passing each item's emphasis fragments to the typography helper.
 */
package nl.ns.plugin.cotraveldiscount.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.typography.attachEmphasis

/**
 * The caller's modifier applies only to the outer column, and style affects only the heading,
 * while every item uses the Base list item size.
 */
@Composable
internal fun UnorderedListWithHeader(
    header: ResString,
    bulletPoints: List<BulletPoint>,
    modifier: Modifier = Modifier,
    style: TextStyle = NesTypography.headingBold3xl,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        NesHeadingFullyOpaque(
            text = header.resolve(),
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
            style = style,
        )
        // A nested column gives items 12dp spacing while the heading-to-list gap stays 16dp.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each point splits into its text and emphasis parts, which are resolved and spread as
            // varargs, so an empty parts list passes no emphasis arguments.
            bulletPoints.forEach { (text, emphasizeParts) ->
                NesTextListItemUnordered(
                    size = NesTextListItemSize.Base,
                    label = attachEmphasis(text.resolve(), *emphasizeParts.map { part -> part.resolve() }.toTypedArray()),
                )
            }
        }
    }
}
