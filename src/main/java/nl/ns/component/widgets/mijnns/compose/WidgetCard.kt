/*
 * Wraps widget content in a full-width card with an elevated background and 4 dp rounded corners,
 * set apart from the element above by the shared widget spacing.
 */
package nl.ns.component.widgets.mijnns.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.R
import nl.ns.nessie.theme.NesTheme

@Composable
fun WidgetCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Padding comes before background, so the top gap stays outside the coloured card; clip comes
    // after background so that content cannot draw past the rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.mijn_ns_widget_spacing))
            .background(
                color = NesTheme.colors.bgElevated,
                shape = RoundedCornerShape(4.dp)
            )
            .clip(RoundedCornerShape(4.dp))
    ) {
        content()
    }
}
