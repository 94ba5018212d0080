/*
 * Renders a tertiary button whose label says whether tapping will hide or show the complete route,
 * above a horizontally inset divider, in a start-aligned column. The composable holds no state, so
 * the caller owns the visibility flag and must flip it in onClick. The two previews render each
 * flag value.
 */
@file:JvmName("ShowCompleteRouteButtonKt")

package nl.ns.feature.train.details.views.route.leg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import nl.ns.feature.planner.train.details.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

@Composable
fun CompleteRouteVisibilityButton(
    isRouteVisible: Boolean,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // A visible route gives the hide label and a hidden route the show label. The id is
        // resolved with stringResource, so the text follows the current locale.
        val label = if (isRouteVisible) {
            R.string.train_details_hide_complete_route_label
        } else {
            R.string.train_details_show_complete_route_label
        }.let {
            stringResource(it)
        }
        // The localized label also serves as the test tag, so the tag changes with both the flag
        // and the device language.
        NesButton(
            text = label,
            type = NesButtonType.tertiary,
            testTag = label,
            onClick = onClick
        )

        val padding = NesTheme.dimens.spacing_4
        NesDivider(
            type = NesDividerType.default,
            modifier = Modifier.padding(horizontal = padding)
        )
    }
}

@Preview
@Composable
fun ShowLessRouteButtonPreview() {
    NesTheme {
        CompleteRouteVisibilityButton(isRouteVisible = false, onClick = {})
    }
}

@PreviewDayNight
@Composable
fun ShowMoreButtonPreview() {
    NesTheme {
        CompleteRouteVisibilityButton(isRouteVisible = true, onClick = {})
    }
}
