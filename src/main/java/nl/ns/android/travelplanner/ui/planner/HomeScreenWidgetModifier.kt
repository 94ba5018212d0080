/*
 * Builds on a Modifier passed in by the caller to lay out home-screen widgets: full width first,
 * then top and horizontal padding from the theme's spacing.
 */
package nl.ns.android.travelplanner.ui.planner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.theme.NesTheme

private object HomeScreenWidgetModifier {
    /**
     * The padding comes after fillMaxWidth, so the widget still fills the width and its content is
     * inset by the spacing.
     */
    @Composable
    operator fun invoke(modifier: Modifier) =
        modifier
            .fillMaxWidth()
            .padding(top = NesTheme.dimens.spacing_4)
            .padding(horizontal = NesTheme.dimens.spacing_3)
}
