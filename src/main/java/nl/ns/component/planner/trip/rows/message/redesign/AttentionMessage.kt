/*
 * Draws a message as a rounded card with a border. Its fill, border, icon, icon tint and text
 * color are all picked from the message's Status by the private mappers below. The card only takes
 * taps and shows a chevron when the message carries an action. The mappers are Composable because
 * they read NesTokens theme colors, so they must run under a NesTheme, which is why each preview
 * wraps its content in one.
 */
package nl.ns.component.planner.trip.rows.message.redesign

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowChevron
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.lib.tripdetails.domain.model.ModalityListItem.Message.Status.ATTENTION
import nl.ns.lib.tripdetails.domain.model.ModalityListItem.Message.Status.CRITICAL
import nl.ns.lib.tripdetails.domain.model.ModalityListItem.Message.Status.INFO
import nl.ns.lib.tripdetails.domain.model.ModalityListItem.Message.Status.UNSUPPORTED
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun AttentionMessage(
    message: ModalityListItem.Message,
    modifier: Modifier = Modifier,
    onClick: (Action) -> Unit
) {
    // The same shape serves both the border and the background, so the fill follows the same 6dp
    // corners as the outline.
    val shape = RoundedCornerShape(6.dp)
    val status = message.status
    // The horizontal padding comes first in the chain, so it acts as an outer margin and the
    // border starts spacing_4 in from each edge. The clickable is disabled when action is null,
    // and its lambda checks action again with ?.let, so onClick only ever gets a non-null Action.
    Box(
        modifier = modifier
            .padding(horizontal = NesTheme.dimens.spacing_4)
            .border(
                width = 1.dp,
                shape = shape,
                color = getBorderColor(status),
            )
            .background(color = getBackgroundColor(status), shape = shape)
            .clickable(enabled = message.action != null, onClick = {
                message.action?.let { onClick.invoke(it) }
            })
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = NesTheme.dimens.spacing_3,
                vertical = NesTheme.dimens.spacing_2,
            ),
            horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_3),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon and the label both use this message's status, so their colors always match
            // the card's fill and border.
            NesIcon(
                resId = status.toNesIcon(),
                tint = status.toNesIconTint(),
            )
            // With weight(1f) the label takes the width left over between the icon and the
            // chevron, so long text wraps instead of pushing the chevron out.
            NesText(
                text = message.label,
                style = NesTokens.typography.caption,
                modifier = Modifier.weight(1f),
                color = status.toNesTextColor(),
            )
            // The chevron is tied to the same action check as clickable, so it shows exactly when
            // the card reacts to taps, and it uses the text color.
            if (message.action != null) {
                TripRowChevron(
                    color = status.toNesTextColor(),
                )
            }
        }
    }
}

/**
 * This when has no else branch and must cover every Status, so adding a status breaks the build
 * here and in each mapper until it is handled.
 */
@Composable
private fun getBackgroundColor(status: ModalityListItem.Message.Status): Color = when (status) {
    ModalityListItem.Message.Status.ATTENTION -> NesTokens.colors.systemAttentionPale
    ModalityListItem.Message.Status.CRITICAL -> NesTokens.colors.systemCriticalPale
    ModalityListItem.Message.Status.INFO -> NesTokens.colors.systemInfoPale
    // UNSUPPORTED gets a neutral, subtle fill instead of one of the system colors.
    ModalityListItem.Message.Status.UNSUPPORTED -> NesTokens.colors.contentBackgroundAlphaSubtle
}

@Composable
private fun getBorderColor(status: ModalityListItem.Message.Status): Color = when (status) {
    ModalityListItem.Message.Status.ATTENTION -> NesTokens.colors.systemAttentionGentle
    ModalityListItem.Message.Status.CRITICAL -> NesTokens.colors.systemCriticalGentle
    ModalityListItem.Message.Status.INFO -> NesTokens.colors.systemInfoGentle
    // The border stays 1dp wide but transparent, so UNSUPPORTED cards keep the same size as the
    // other cards.
    ModalityListItem.Message.Status.UNSUPPORTED -> Color.Transparent
}

@Composable
private fun ModalityListItem.Message.Status.toNesIcon(): Int = when(this) {
    // ATTENTION and CRITICAL share the alert icon, so only the tint tells them apart.
    ATTENTION -> R.drawable.ic_nes_32x32_alert_thick_filled
    CRITICAL -> R.drawable.ic_nes_32x32_alert_thick_filled
    INFO -> R.drawable.ic_nes_32x32_info_thick_filled
    // UNSUPPORTED uses the INFO icon, and below also the INFO tint.
    UNSUPPORTED -> R.drawable.ic_nes_32x32_info_thick_filled
}

@Composable
private fun ModalityListItem.Message.Status.toNesIconTint(): Color = when(this) {
    ATTENTION -> NesTokens.colors.systemAttentionDefault
    CRITICAL -> NesTokens.colors.systemCriticalDefault
    INFO -> NesTokens.colors.systemInfoDefault
    UNSUPPORTED -> NesTokens.colors.systemInfoDefault
}

@Composable
private fun ModalityListItem.Message.Status.toNesTextColor(): Color = when (this) {
    ATTENTION -> NesTokens.colors.systemAttentionSubdued
    CRITICAL -> NesTokens.colors.systemCriticalSubdued
    INFO -> NesTokens.colors.systemInfoSubdued
    // UNSUPPORTED text uses the general strong text color instead of a system color.
    UNSUPPORTED -> NesTokens.colors.contentTextStrong
}

@Preview(showBackground = true)
@Composable
fun AttentionMessageClickablePreview() {
    // NesTheme supplies the NesTokens values that the mappers read.
    NesTheme {
        ComposableSingletonsAttentionMessageKt.attentionMessageLambda()
    }
}

@PreviewDayNight
@Composable
fun AttentionMessageLongPreview() {
    NesTheme {
        ComposableSingletonsAttentionMessageKt.plainStatusMessagesLambda()
    }
}

@PreviewDayNight
@Composable
fun AttentionMessagePreview() {
    NesTheme {
        ComposableSingletonsAttentionMessageKt.actionStatusMessagesLambda()
    }
}
