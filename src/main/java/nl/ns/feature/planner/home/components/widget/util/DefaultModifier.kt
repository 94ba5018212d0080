/*
 * Provides the shared outer layout for home-screen widgets: full width, a top gap and equal side
 * gaps, all taken from the Nessie theme spacing.
 */
package nl.ns.feature.planner.home.components.widget.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import nl.ns.nessie.theme.NesTheme

fun Modifier.homeScreenWidgetModifier(): Modifier =
    composed {
        // fillMaxWidth comes before padding, so the widget takes the parent's full width and the
        // spacing is inset inside that width.
        fillMaxWidth()
            .padding(top = NesTheme.dimens.spacing_4)
            .padding(horizontal = NesTheme.dimens.spacing_3)
    }
