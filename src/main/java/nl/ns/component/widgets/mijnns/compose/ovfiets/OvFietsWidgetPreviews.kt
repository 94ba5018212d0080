/*
 * Registers Compose previews for the OV-fiets widget, one per named widget state, plus a bare
 * loader preview. Each themed preview wraps its content in NesTheme so theme colors and dimensions
 * resolve as in the app. Most of them simply call a widgetTest helper, while the "expired" preview
 * builds its OvFietsWidget inline. The previews share no state and can render in any order.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.component.widgets.R
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme

/**
 * The name labels the preview in the IDE, and showBackground draws a plain backdrop so the widget
 * shows without a host screen.
 */
@Preview(name = "OV-fiets section", showBackground = true)
@Composable
private fun themedPreviewOne() {
    NesTheme {
        widgetTestOne()
    }
}

@Preview(name = "OV-fiets section selected", showBackground = true)
@Composable
private fun themedPreviewTwo() {
    NesTheme {
        widgetTestTwo()
    }
}

@Preview(name = "OV-fiets section not in use", showBackground = true)
@Composable
private fun themedPreviewThree() {
    NesTheme {
        widgetTestThree()
    }
}

@Preview(name = "OV-fiets section - no bike failure dialog", showBackground = true)
@Composable
private fun themedPreviewFour() {
    NesTheme {
        widgetTestFour()
    }
}

@Preview(name = "OV-fiets section not in use with failure dialog", showBackground = true)
@Composable
private fun themedPreviewFive() {
    NesTheme {
        widgetTestFive()
    }
}

@Preview(
    name = "OV-fiets section selected with Not In Use",
    showBackground = true
)
@Composable
private fun themedPreviewSix() {
    NesTheme {
        widgetTestSix()
    }
}

/**
 * Unlike the other previews, this one is internal rather than private and is not wrapped in
 * NesTheme; it only centers a NesLoader in a full-width Box.
 */
@Preview(name = "OV Fiets loader", showBackground = true)
@Composable
internal fun loaderPreview() {
    Box(modifier = Modifier.fillMaxWidth()) {
        NesLoader(Modifier.align(Alignment.Center))
    }
}

@Preview(
    name = "OV-fiets section selected with Failure",
    showBackground = true
)
@Composable
private fun themedPreviewSeven() {
    NesTheme {
        widgetTestSeven()
    }
}

@Preview(
    name = "OV-fiets section selected with Email Field Filled",
    showBackground = true
)
@Composable
private fun themedPreviewEight() {
    NesTheme {
        widgetTestEight()
    }
}

@Preview(name = "OV-fiets expired", showBackground = true)
@Composable
private fun themedPreviewNine() {
    NesTheme {
        // The background tint and padding stand in for the widget's container:
        // mijn_ns_widget_spacing on the start, end and bottom edges, but zero on top, so the
        // content sits flush with the top edge.
        Box(
            modifier = Modifier
                .background(NesTheme.colors.bgTintPrimary)
                .padding(
                    start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                    top = 0.dp,
                    end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                    bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                )
        ) {
            // This is the only preview here that builds the widget state directly: NotInUse with a
            // null argument, notifications disabled, and the shared
            // notificationsInteractionPreview handler.
            OvFietsWidget(
                state = OvFietsWidgetViewModel.OvFietsState.Activated.NotInUse(null),
                notificationsState = NotificationsState.Disabled,
                notificationsInteraction = notificationsInteractionPreview,
            )
        }
    }
}

/**
 * As in the other numbered previews, the content comes from its widgetTest helper, and the preview
 * only supplies the theme.
 */
@Preview(name = "OV-fiets failure when dashboard not reachable", showBackground = true)
@Composable
private fun themedPreviewTen() {
    NesTheme {
        widgetTestTen()
    }
}
