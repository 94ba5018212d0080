/*
 * Frames widget content for previews on the tinted background, padded by the widget spacing
 * dimension.
 */
package nl.ns.component.widgets.mijnns.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import nl.ns.component.widgets.R
import nl.ns.nessie.theme.NesTheme

/**
 * Shows a widget in a preview on the account screen's background, with the widget spacing around it.
 */
@Composable
fun WidgetPreview(content: @Composable () -> Unit) {
    // The background is applied before the padding, so the spacing around the widget is tinted
    // too.
    Box(
        modifier = Modifier
            .background(NesTheme.colors.bgTintPrimary)
            .padding(dimensionResource(R.dimen.mijn_ns_widget_spacing)),
    ) {
        content()
    }
}
