package nl.ns.nessie.components.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Nessie Tag Line component.
 *
 * @param variant See [NesTagLineVariant].
 * @param line tag line value.
 * @param contentDescription Text used by accessibility services to describe what this tag line represents.
 * @param modifier Modifier to apply to this layout.
 */
@Composable
fun NesTagLine(
    variant: NesTagLineVariant,
    line: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    // Semantics are cleared and replaced so screen readers announce the description and value
    // once, as "description, line", instead of also reading the inner text.
    Box(
        modifier = modifier
            .clearAndSetSemantics { this.contentDescription = "$contentDescription, $line" }
            .background(variant.getColors().backgroundColor(), shape = nesShapes.small)
            .sizeIn(minWidth = 16.dp, minHeight = 16.dp)
            .padding(horizontal = 4.dp)
            .padding(top = 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Capped at one line so the tag keeps a single-row height; longer values do not wrap.
        NesText(
            text = line,
            style = NesTypography.textBoldSm,
            color = variant.getColors().textColor(),
            maxLines = 1,
        )
    }
}
