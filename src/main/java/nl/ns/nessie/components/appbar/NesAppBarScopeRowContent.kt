package nl.ns.nessie.components.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Contains the [Composable] content for a [Row].
 *
 * @param style the [NesTopAppBarStyle] of the top app bar.
 * @param content the content of the row.
 */
internal class NesAppBarScopeRowContent(
    private val style: NesTopAppBarStyle,
    private val content: @Composable NesAppBarScope.() -> Unit
) {

    /**
     * Lays out the content of a NesAppBarScope between fixed horizontal gaps, filling the
     * available height.
     */
    @Suppress("ComposableNaming")
    @Composable
    fun Content() {
        Row(
            modifier = FillHeightModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading gap is SpacingMedium - SpacingSmall, smaller than the trailing one, so
            // that together with the content's own padding it lines up with the bar's edge.
            Spacer(Modifier.width(SpacingMedium - SpacingSmall))
            content(NesAppBarScope(style))
            Spacer(Modifier.width(SpacingMedium))
        }
    }
}
