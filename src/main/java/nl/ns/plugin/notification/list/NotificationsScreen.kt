/*
 * Renders a push-message notification list, with an informative empty-state message when there are
 * no messages. NotificationScreen sends each message to NotificationListItem. That item gets its
 * chevron icon and click modifier from createNotificationItemStyle and its date label from
 * formatSendDateTime. formatSendDateTime reads "today" from the clock in localClock, so previews
 * wrapped in ProvideClock can pin it. A click hands the message URL to the interaction's
 * onNotificationClicked. Feedback messages and messages without a URL stay inert.
 */
package nl.ns.plugin.notification.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.common.compose.localClock
import nl.ns.framework.localization.Language
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.pushmessaging.model.Message
import nl.ns.framework.pushmessaging.model.TEST_PUSH_MESSAGE
import nl.ns.framework.pushmessaging.model.forLanguage
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Test tag set on each row's list-item modifier, not on its date label, so UI tests can find and
 * count rows.
 */
const val NOTIFICATION_ITEM_TAG = "NotificationItem"

/**
 * Composable for rendering a list of notifications for a provided [state].
 * If no notifications exist, an empty-state message is shown
 *
 * @param state the state of displayed notification messages
 */
@Composable
fun NotificationScreen(
    state: NotificationsState,
    notificationsScreenInteraction: NotificationsScreenInteraction,
) {
    when {
        state.messages.isNotEmpty() -> LazyColumn(modifier = Modifier.fillMaxSize()) {
            val messages = state.messages

            // Rows are keyed by messageId, so Compose can keep per-item state across list changes.
            // LazyColumn rejects duplicate keys, so every messageId in the state must be unique.
            items(messages, key = { it.messageId }) { message ->
                val onClick = if (message.isFeedback != true) {
                    // A null isFeedback counts as not feedback. Feedback rows get a null handler,
                    // and createNotificationItemStyle also refuses them, so they stay unclickable
                    // even when they have a URL.
                    notificationsScreenInteraction::onNotificationClicked
                } else {
                    null
                }

                NotificationListItem(
                    message = message,
                    language = state.language,
                    onClick = onClick
                )
                // A divider follows every row, including the last one.
                NesDivider(type = NesDividerType.default)
            }
        }
        else -> Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shown only for an empty list. The column scrolls vertically so the message stays
            // reachable when it does not fit the screen.
            NesMessageInline(
                type = NesMessageInlineType.Informative,
                label = stringResource(id = R.string.my_trips_notifications_section_empty_list_message_title),
                modifier = Modifier
                    .padding(
                        horizontal = NesTheme.dimens.spacing_4,
                        vertical = NesTheme.dimens.spacing_6
                    ),
                subtext = stringResource(
                    id = R.string.my_trips_notifications_section_empty_list_message_details
                )
            )
        }
    }
}

@Composable
@PreviewDayNight
fun PreviewNotificationListItemWithUrl() {
    NesTheme {
        // Gives the message a URL, which is one of the two conditions createNotificationItemStyle
        // checks before adding the chevron and click modifier.
        NotificationListItem(
            message = TEST_PUSH_MESSAGE.copy(url = "https://www.example.com"),
            language = Language.NL,
            onClick = {
            },
        )
    }
}

@Composable
@PreviewDayNight
fun PreviewNotificationListItemWithoutUrl() {
    NesTheme {
        NotificationListItem(
            message = TEST_PUSH_MESSAGE,
            language = Language.NL,
            onClick = {
            },
        )
    }
}

@Composable
@PreviewDayNight
fun PreviewOldNotificationListItemInEN() {
    NesTheme {
        // previewTime is a fixed moment in the past, so the label takes the full-date branch
        // unless the active clock reports that day or the day after.
        val message = TEST_PUSH_MESSAGE.copy(sendDatetime = previewTime.toLocalDateTime())
        val language = Language.EN

        NotificationListItem(
            message = message,
            language = language,
            onClick = null
        )
    }
}

@Composable
@PreviewDayNight
fun PreviewOldNotificationListItemInNL() {
    NesTheme {
        val message = TEST_PUSH_MESSAGE.copy(sendDatetime = previewTime.toLocalDateTime())
        val language = Language.NL

        // Same message as the EN preview, to compare the NL day-before-month order with the
        // month-first order.
        NotificationListItem(
            message = message,
            language = language,
            onClick = null
        )
    }
}

@Composable
@PreviewDayNight
fun PreviewTodayNotificationListItem() {
    NesTheme {
        // Uses system time, so the today label appears only while localClock reports the same date
        // as the system clock.
        val now: ZonedDateTime = ZonedDateTime.now()
        val message = TEST_PUSH_MESSAGE.copy(sendDatetime = now.toLocalDateTime())
        val language = Language.NL

        NotificationListItem(
            message = message,
            language = language,
            onClick = null
        )
    }
}

@Composable
@PreviewDayNight
fun PreviewYesterdayNotificationListItem() {
    val time = previewTime.minusDays(1)
    NesTheme {
        // Pins the clock at previewTime. The message sent one day earlier then always hits the
        // yesterday branch, no matter when the preview renders.
        val clock = Clock.fixed(Instant.ofEpochSecond(previewTime.toEpochSecond()), previewTime.zone)
        ProvideClock(clock) {
            val message = TEST_PUSH_MESSAGE.copy(
                sendDatetime = time.toLocalDateTime(),
            )
            NotificationListItem(
                message = message,
                language = Language.NL,
                onClick = {}
            )
        }
    }
}

@Composable
private fun createNotificationItemStyle(
    message: Message,
    onClick: ((String) -> Unit)? = null
): NotificationItemStyle {
    // Both conditions must hold: the message is not feedback and it has a URL. A null onClick
    // still gives a clickable style, and its click then does nothing.
    val shouldApplyInteraction = message.isFeedback != true && message.url != null

    return if (shouldApplyInteraction) {
        NotificationItemStyle(
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
            isClickable = true,
            baseModifier = Modifier.clickable { openNotificationUrl(message, onClick) }
        )
    } else {
        NotificationItemStyle()
    }
}

/**
 * Opens the notification's URL if it is available and a click listener is provided.
 *
 * @param message the notification message
 * @param onClick optional click listener
 */
private fun openNotificationUrl(message: Message, onClick: ((String) -> Unit)?) {
    // Does nothing when the message has no URL or when no listener is given.
    message.url?.let { url ->
        onClick?.invoke(url)
    }
}

/**
 * Composable for rendering a notification list item.
 *
 * @param message the notification message to display
 * @param language the current language context
 * @param onClick optional click listener for the notification URL
 */
@Composable
fun NotificationListItem(
    message: Message,
    language: Language?,
    onClick: ((String) -> Unit)?
) {
    val style = createNotificationItemStyle(message, onClick)

    // Because clickable comes after padding in the chain, the vertical padding sits outside the
    // clickable, rippling area.
    val modifier = Modifier
        .testTag(NOTIFICATION_ITEM_TAG)
        .padding(horizontal = 0.dp, vertical = NesTheme.dimens.spacing_2)
        .then(style.baseModifier)

    val sendDatetime = formatSendDateTime(message.sendDatetime, language)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The date label sits above the list item with its own padding, outside the clickable
        // modifier.
        NesText(
            text = sendDatetime,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = NesTokens.colors.contentTextGentle,
            style = NesTypography.textSm
        )
        // A null language is passed straight to forLanguage, which picks the localized title and
        // body.
        NesListItem(
            label = message.title.forLanguage(language),
            modifier = modifier,
            subtitle = message.body.forLanguage(language),
            endIcon = style.icon,
        )
    }
}

@Composable
fun formatSendDateTime(dateTime: LocalDateTime, language: Language?): String {
    // "today" comes from localClock.current, in that clock's zone. The comparison below assumes
    // sendDatetime is expressed in the same zone, since a LocalDateTime carries none.
    val today = LocalDate.now(localClock.current)
    val yesterday = today.minusDays(1)
    val messageDate = dateTime.toLocalDate()
    // 24-hour time, so 21:05 stays "21:05" rather than becoming "9:05".
    val formattedTime = dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))

    // Example: the clock date is the 6th and the message was sent on the 5th at 09:05. messageDate
    // equals yesterday, so the result is the localized yesterday string followed by " 09:05".
    return when (messageDate) {
        today -> "${stringResource(id = nl.ns.framework.localization.content.R.string.global_today)} $formattedTime"
        yesterday -> "${stringResource(id = nl.ns.framework.localization.content.R.string.global_yesterday)} $formattedTime"
        else -> {
            val dateFormatter =
                if (language == Language.NL) "dd MMMM HH:mm" else "MMMM dd HH:mm"
            dateTime.format(DateTimeFormatter.ofPattern(dateFormatter))
        }
    }
}

/**
 * Fixed zoned reference moment shared by the old-item and yesterday previews, so their labels do
 * not change with the current date.
 */
private val previewTime: ZonedDateTime =
    ZonedDateTime.of(
        LocalDate.of(2024, 12, 6),
        LocalTime.of(11, 13),
        ZoneId.of("Europe/Amsterdam")
    )
