/*
 * Shows a tooltip in a popup placed by a NesTooltipPositionProvider built from the chosen position
 * and offset. The popup holds a clickable, rounded Surface in the highlight colour with small
 * text. Both the popup's dismiss request and a click on the Surface call the same onDismiss. The
 * experimental Material opt-in is for the clickable Surface overload.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package nl.ns.nessie.components.tip

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Shows [text] in a popup below its anchor, aligned by [position]. A tap on the tooltip or outside
 * it calls [onDismiss].
 */
@Composable
public fun NesTooltip(
    text: String,
    position: NesTooltipPosition,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    offset: IntOffset = IntOffset.Zero,
) {
    // The provider is rebuilt only when position or offset changes.
    val positionProvider = remember(position, offset) { NesTooltipPositionProvider(position, offset) }
    // The Popup stays visible while this composable is composed. onDismiss only reports the
    // request, so the caller must remove the tooltip.
    Popup(popupPositionProvider = positionProvider, onDismissRequest = onDismiss) {
        // A tap on the tooltip itself also dismisses it.
        Surface(
            onClick = onDismiss,
            modifier = modifier,
            shape = RoundedCornerShape(NesFeatureTipDefaults.cornerRadius),
            color = NesTokens.colors.systemHighlightDefault,
            elevation = NesLayout.elevationMd,
        ) {
            // The padding and the corner radius come from NesFeatureTipDefaults.
            NesText(
                text = text,
                modifier = Modifier.padding(
                    horizontal = NesFeatureTipDefaults.horizontalPadding,
                    vertical = NesFeatureTipDefaults.verticalPadding,
                ),
                color = NesTokens.colors.systemHighlightOnDefault,
                style = NesTypography.textSm,
            )
        }
    }
}
