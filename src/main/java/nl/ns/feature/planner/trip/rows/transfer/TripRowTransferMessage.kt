/*
 * Renders a transfer message for a trip leg as styled text, optionally led by an icon drawn inline
 * at the start of the text. The public composable only wraps the private text composable in a
 * vertically centred row. The text composable resolves the icon, builds an annotated string with
 * an inline placeholder, and picks text and icon colours through two helpers. Both helpers use the
 * same precedence: a colour from overrideColor for the leg, then a colour from the message's own
 * properties, then the theme's body text colour.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.ns.component.planner.trip.overrideColor
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TransferMessage
import nl.ns.feature.planner.trip.rows.getDefaultTripRowTextStyle
import nl.ns.framework.nessiex.properties.getColorByName
import nl.ns.framework.nessiex.properties.getColorByToken
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

/**
 * The caller's modifier goes to the Row, so it sizes and places the whole row, while the inner
 * text keeps its default modifier.
 */
@Composable
fun TripRowTransferMessage(
    leg: Leg,
    transferMessage: TransferMessage,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        TripRowTransferMessageText(leg = leg, message = transferMessage)
    }
}

@Composable
private fun TripRowTransferMessageText(
    modifier: Modifier = Modifier,
    leg: Leg,
    message: TransferMessage,
) {
    // This is null when the message has no icon properties or no icon in them. This one value
    // decides both whether the placeholder is appended and whether anything is drawn in it.
    val icon =
        message.iconNesProperties?.icon?.let { getNesIcon(LocalContext.current, it, NesIconType.Cropped) }
    // Screen readers get accessibilityMessage as the content description instead of the visible
    // string built here.
    NesText(
        text = buildAnnotatedString {
            // The id must match the key in the inlineContent map below. Without this append the
            // map entry is never used, so a message without an icon starts directly with its text.
            if (icon != null) {
                // Reserve an inline slot for the icon in front of the message
                appendInlineContent(id = "transferMessage", alternateText = " ")
            }
            append(message.message)
        },
        style = getDefaultTripRowTextStyle(),
        modifier = modifier.semantics { contentDescription = message.accessibilityMessage },
        color = getMessageColor(message, leg),
        inlineContent = mapOf(
            "transferMessage" to InlineTextContent(
                Placeholder(
                    width = 24.sp,
                    height = 24.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                ),
            ) {
                // The map entry exists even when there is no icon, so this guard keeps the slot
                // empty in that case. The icon fills the 24 by 24 sp placeholder, with 2 dp start
                // and 4 dp end padding separating it from the slot edge and the text.
                if (icon != null) {
                    NesIcon(
                        iconResource = icon,
                        modifier = modifier
                            .fillMaxSize()
                            .padding(start = 2.dp, end = 4.dp),
                        type = NesIconType.Cropped,
                        contentDescription = null,
                        color = getIconColor(message, leg),
                    )
                }
            },
        ),
    )
}

/**
 * takeOrElse keeps a colour only when it is specified, so the chain falls through in order. A
 * specified override for the leg wins, otherwise the message's colour token, otherwise textBody.
 * For example, if overrideColor returns Color.Unspecified and the token also resolves to
 * unspecified, the text is drawn in textBody.
 */
@Composable
private fun getMessageColor(
    message: TransferMessage,
    leg: Leg,
) = overrideColor(
    leg = leg,
).takeOrElse {
    message.messageNesProperties.getColorByToken()
}.takeOrElse {
    NesTheme.colors.textBody
}

/**
 * This uses the same precedence as getMessageColor, but the middle step resolves the icon
 * properties' colour by name instead of by token. Icon and text can therefore differ unless the
 * leg override applies.
 */
@Composable
private fun getIconColor(
    message: TransferMessage,
    leg: Leg,
) = overrideColor(
    leg = leg,
).takeOrElse {
    message.iconNesProperties.getColorByName()
}.takeOrElse {
    NesTheme.colors.textBody
}

/**
 * The leg is taken from the sample trip at index 3 and cast to Leg. This throws if the trip has
 * fewer than four legs or that entry is not a Leg.
 */
@Preview(showBackground = true)
@Composable
fun TransferMessage() {
    NesTheme {
        TripRowTransferMessageText(
            modifier = Modifier.padding(8.dp),
            leg = getPreviewTrip().legs[3] as Leg,
            message = TransferMessage(
                accessibilityMessage = "Barneveld de 264",
                message = "Barneveld zuid -> Barneveld de 264",
                iconNesProperties = NesIconResource.Type.createNesPropertyOrUnspecified(color = "foreground.neutral.bold"),
                messageNesProperties = NesIconResource.Type.createNesPropertyOrUnspecified(color = "status.info"),
                type = RideAdviceMessage.RideAdviceType.PUBLIC_TRANSPORT,
            ),
        )
    }
}

/**
 * This uses a sample leg with status NOT_PLANNED. The !! throws if getLeg returns null for that
 * status.
 */
@Preview(showBackground = true)
@Composable
fun TransferMessageWithIcon() {
    NesTheme {
        TripRowTransferMessageText(
            modifier = Modifier.padding(8.dp),
            leg = getLeg(RideStatus.NOT_PLANNED)!!,
            message = TransferMessage(
                accessibilityMessage = "Barneveld de 264",
                message = "Barneveld zuid -> Barneveld de 264",
                iconNesProperties = NesIconResource.Type.createNesPropertyOrUnspecified(color = "foreground.neutral.bold"),
                messageNesProperties = NesIconResource.Type.createNesPropertyOrUnspecified(color = "status.info"),
                type = RideAdviceMessage.RideAdviceType.PUBLIC_TRANSPORT,
            ),
        )
    }
}

/**
 * The message is the same but the leg is cancelled, so any colour overrideColor returns for that
 * leg replaces both the status.info text colour and the icon colour.
 */
@Preview(showBackground = true)
@Composable
fun TransferMessageWithIconCancelled() {
    NesTheme {
        TripRowTransferMessageText(
            modifier = Modifier.padding(8.dp),
            leg = getLeg(RideStatus.CANCELLED)!!,
            message = TransferMessage(
                accessibilityMessage = "Barneveld de 264",
                message = "Barneveld zuid -> Barneveld de 264",
                iconNesProperties = NesIconResource.Type.createNesPropertyOrUnspecified(color = "foreground.neutral.bold"),
                messageNesProperties = NesIconResource.Type.createNesPropertyOrUnspecified(color = "status.info"),
                type = RideAdviceMessage.RideAdviceType.PUBLIC_TRANSPORT,
            ),
        )
    }
}

/**
 * This takes the same leg and message as the TransferMessage preview.
 */
@Preview(showBackground = true)
@Composable
fun TransferMessageMultilineWithIcon() {
    NesTheme {
        TripRowTransferMessageText(
            modifier = Modifier.padding(8.dp),
            leg = getPreviewTrip().legs[3] as Leg,
            message = TransferMessage(
                accessibilityMessage = "Barneveld de 264",
                message = "Barneveld zuid -> Barneveld de 264",
                iconNesProperties = NesIconResource.Type.createNesPropertyOrUnspecified(color = "foreground.neutral.bold"),
                messageNesProperties = NesIconResource.Type.createNesPropertyOrUnspecified(color = "status.info"),
                type = RideAdviceMessage.RideAdviceType.PUBLIC_TRANSPORT,
            ),
        )
    }
}
