/*
 * Private composable function object that gives any Modifier a 50.dp height and the NesTheme
 * default background, so it must run during composition.
 */
package nl.ns.component.planner.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTheme

private object TimelinePreviewBackground : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier = modifier.height(50.dp).background(NesTheme.colors.bgDefault)
}
