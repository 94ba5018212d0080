/*
 * Shows a white column with a message bar built from a PrimaryMessage, then one bulleted item per
 * restriction string, an optional spacer and a divider at the bottom. The bar gets a "more info"
 * link text and a click handler only when the primary message carries a Message, and that Message
 * is passed out through onClick. Two previews cover a message bar without a Message and with a
 * Message.
 */
package nl.ns.android.activity.reisplanner.commonv5.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.framework.localization.content.R
import nl.ns.lib.domain_common.model.NesProperties
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.theme.NesTheme

@Composable
fun MivaTecNotificationsView(
    modifier: Modifier = Modifier,
    primaryMessage: PrimaryMessage,
    travelAssistanceRestrictions: List<String>,
    onClick: (Message) -> Unit = {}
) {
    // The caller's modifier is chained after the white background, so any padding passed in by the
    // caller lies inside the white area.
    Column(
        modifier = Modifier
            .background(color = Color.White)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bar type receives the style's type string, or an empty string when style or its type
        // is null, together with NesMessageBarType.error.
        NesMessageBar(
            type = NesMessageBarType(
                primaryMessage.style?.type.orEmpty(),
                NesMessageBarType.error
            ),
            title = primaryMessage.title,
            linkText = primaryMessage.message?.let {
                // linkText and onClick are both derived from primaryMessage.message, so when it is
                // null both are null and the bar gets neither a link label nor a handler.
                stringResource(id = R.string.general_more_info)
            },
            onClick = primaryMessage.message?.let {
                {
                    // The inner lambda captures the non-null Message from let, so the callback
                    // receives the Message itself, not the PrimaryMessage.
                    onClick(it)
                }
            }
        )
        // Each string becomes its own padded bullet item, in list order; an empty list adds
        // nothing.
        travelAssistanceRestrictions.forEach { text ->
            NesTextListItemUnordered(
                text = text,
                size = NesTextListItemSize.base,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                ),
            )
        }

        // The spacer only follows a non-empty restriction list, so with no restrictions the
        // divider sits directly under the message bar.
        if (travelAssistanceRestrictions.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
        }
        NesDivider(type = NesDividerType.default)
    }
}

@Preview
@Composable
private fun MivaTecNotificationsViewPreview() {
    NesTheme {
        // The message is null here, so this preview has no link text and no click handler.
        MivaTecNotificationsView(
            primaryMessage = PrimaryMessage(
                message = null,
                title = "Title",
                style = NesProperties(
                    textColor = "text-success-contrast",
                    backgroundColor = "success",
                    type = "success"
                ),
                type = PrimaryMessage.Type.OTHER
            ),
            travelAssistanceRestrictions = listOf(
                "Travel assistance booking restriction one",
                "Travel assistance booking restriction two is also important and a bit longer"
            )
        )
    }
}

@Preview
@Composable
private fun MivaTecNotificationsViewWithClickActionPreview() {
    NesTheme {
        // This preview has a Message and no restrictions, so it shows the link text and no spacer.
        MivaTecNotificationsView(
            primaryMessage = PrimaryMessage(
                message = Message(
                    "1",
                    MessageType.MAINTENANCE,
                    NesProperties(
                        textColor = "text-alert-contrast",
                        backgroundColor = "error",
                        type = "alert",
                    ),
                    null,
                    "Message text",
                    null
                ),
                title = "Title",
                style = NesProperties(
                    textColor = "text-alert-contrast",
                    backgroundColor = "error",
                    type = "alert"
                ),
                type = PrimaryMessage.Type.OTHER
            ),
            travelAssistanceRestrictions = listOf()
        )
    }
}
