/*
 * Wraps widget content in a full-width card with a rounded, themed background and spacing above
 * it, and places the content at the top-start corner of a BoxScope.
 */
package nl.ns.component.widgets.mijnns.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTheme

/**
 * Padding comes before background, so the 12dp top gap stays outside the coloured card, while
 * IntrinsicSize.Min makes the card's height fit the content's minimum intrinsic height.
 */
@Composable
internal fun WidgetContainer(content: @Composable BoxScope.() -> Unit) =
    Box(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(
                color = NesTheme.colors.bgDefault,
                shape = RoundedCornerShape(4.dp)
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
