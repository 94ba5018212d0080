/*
 * Renders a horizontal bar of two tappable actions, show on map and report crowding, separated by
 * a thin vertical divider. ActionsView gives each private Action a lambda that passes the matching
 * TrainDetailsAction to its one onClick callback, so the caller decides what each tap does. The
 * divider stretches to the row's height, which intrinsic measurement sets from the tallest child.
 */
package nl.ns.feature.train.details.views.actions

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun ActionsView(onClick: (TrainDetailsAction) -> Unit) {

    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically

    ) {
        Action(
            icon = R.drawable.ic_nes_32x32_map,
            text = nl.ns.framework.localization.content.R.string.vehicle_details_view_on_map

        ) { onClick(TrainDetailsAction.SHOW_ON_MAP) }

        VerticalDivider()

        Action(
            icon = R.drawable.ic_nes_32x32_rush_3,
            text = nl.ns.framework.localization.content.R.string.vehicle_details_report_crowding

        ) { onClick(TrainDetailsAction.REPORT_CROWDING) }
    }
}

@Composable
private fun Action(icon: Int, @StringRes text: Int, onClick: () -> Unit) {

    Row(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        NesIcon(
            resId = icon,
            tint = NesTheme.colors.textCtaDefault
        )

        NesText(
            stringResource(text),
            color = NesTheme.colors.textCtaDefault,
            style = NesTypography.textBoldXs
        )
    }
}

@Composable
private fun VerticalDivider() {
    Divider(
        Modifier
            .width(1.dp)
            .fillMaxHeight()
            .padding(vertical = NesTheme.dimens.spacing_1),
        color = NesTheme.colors.borderAlpha
    )
}

@Preview
@Composable
private fun ActionsViewPreview() {
    // NesTheme is needed because the composables read their colors and dimens from it.
    NesTheme {
        ActionsView(onClick = {})
    }
}
