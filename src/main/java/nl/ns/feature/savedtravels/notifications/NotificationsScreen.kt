/*
 * Shows a scrollable list of push messages, or an informative notice when the list is empty.
 * NotificationScreen passes a click handler only for messages not marked feedback.
 * NotificationListItem then asks createNotificationItemStyle for the trailing chevron and the
 * click modifier, and renders the send time above the localized title and body. A click hands the
 * message url to the listener through openNotificationUrl. formatSendDateTime reads the current
 * date from localClock, so wrapping content in ProvideClock fixes which day counts as today, as
 * the preview functions at the end do.
 */
package nl.ns.feature.savedtravels.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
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
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.pushmessaging.model.Message
import nl.ns.framework.pushmessaging.model.TEST_PUSH_MESSAGE
import nl.ns.framework.pushmessaging.model.forLanguage
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Applied to the row modifier of every item, so UI tests can find the rows by this tag.
 */
const val NOTIFICATION_ITEM_TAG = "NotificationItem"

@Composable
fun NotificationScreen(state: NotificationsState, notificationsScreenInteraction: NotificationsScreenInteraction) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (state.messages.isNotEmpty()) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Keying on messageId keeps each row's identity across list changes, so the keys
                // must be unique within state.messages.
                items(state.messages, key = { it.messageId }) { message ->
                    val language = state.language
                    // Messages not marked feedback (isFeedback false or null) get a click handler,
                    // matching the chevron that createNotificationItemStyle shows.
                    val clickListener = if (message.isFeedback != true) notificationsScreenInteraction::onNotificationClicked else null

                    NotificationListItem(message, language, clickListener)
                    // A divider follows every row, including the last one.
                    NesDivider(NesDividerType.Default)
                }
            }
        } else {
            NesMessageInline(
                type = NesMessageInlineType.informative,
                title = stringResource(LocalizationR.string.my_trips_notifications_section_empty_list_message_title),
                text = stringResource(LocalizationR.string.my_trips_notifications_section_empty_list_message_details),
                modifier = Modifier.padding(vertical = NesTheme.dimens.spacing_6, horizontal = NesTheme.dimens.spacing_4)
            )
        }
    }
}

@Composable
fun NotificationListItem(message: Message, language: Language?, clickListener: ((String) -> Unit)?) {
    val style = createNotificationItemStyle(message, clickListener)
    // Padding comes before style.baseModifier, so the clickable area sits inside the vertical
    // padding rather than covering it.
    val modifier = Modifier
        .testTag(NOTIFICATION_ITEM_TAG)
        .padding(vertical = NesTheme.dimens.spacing_2)
        .then(style.baseModifier)
    val sendDateTime = formatSendDateTime(message.sendDatetime, language)
    Column {
        NesText(
            text = sendDateTime,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = NesTokens.colors.contentTextGentle,
            style = NesTypography.textSm,
        )
        // The language may be null, and forLanguage receives it unchanged.
        NesListItem(
            title = message.title.forLanguage(language),
            subTitle = message.body.forLanguage(language),
            trailingIcon = style.icon,
            modifier = modifier,
        )
    }
}

@Composable
private fun createNotificationItemStyle(message: Message, clickListener: ((String) -> Unit)? = null): NotificationItemStyle {
    // The item is clickable only when the message is not marked feedback and has a url. A null
    // isFeedback counts as not feedback here, as in NotificationScreen.
    return if (message.isFeedback != true && message.url != null) {
        // If the row is clickable but was given a null listener, a click still reaches
        // openNotificationUrl and does nothing.
        val modifier = Modifier.clickable { openNotificationUrl(message, clickListener) }
        NotificationItemStyle(R.drawable.ic_nes_32x32_chevron_right, true, modifier)
    } else {
        NotificationItemStyle()
    }
}

/**
 * The url is checked for null again here, because this function may be called without that check
 * having been made.
 */
private fun openNotificationUrl(message: Message, clickListener: ((String) -> Unit)?) {
    message.url?.let { url ->
        clickListener?.invoke(url)
    }
}

@Composable
fun formatSendDateTime(dateTime: LocalDateTime, language: Language?): String {
    // Taking the date from localClock instead of the system clock lets a ProvideClock wrapper
    // decide what today is. dateTime has no zone, so its date is compared as it stands.
    val today = LocalDate.now(localClock.current)
    val yesterday = today.minusDays(1)
    val date = dateTime.toLocalDate()
    // The time uses a 24-hour clock, so 11:40 and 23:40 can be told apart.
    val time = dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))

    // With the clock on 6 Dec 2024, a message from 5 Dec at 11:13 gives the yesterday string
    // followed by 11:13. One from 23 Sep at 11:40 falls to the else branch: NL puts the day before
    // the month name, and any other language, including null, puts the month first. The formatters
    // get no locale, so month names follow the device default. No year is printed.
    return when (date) {
        today -> "${stringResource(LocalizationR.string.global_today)} $time"
        yesterday -> "${stringResource(LocalizationR.string.global_yesterday)} $time"
        else -> dateTime.format(DateTimeFormatter.ofPattern(if (language == Language.NL) "dd MMMM HH:mm" else "MMMM dd HH:mm"))
    }
}

@PreviewDayNight
@Composable
fun PreviewNotificationListItemWithUrl() {
    NesTheme {
        // Whether the chevron shows also depends on the isFeedback value of TEST_PUSH_MESSAGE.
        NotificationListItem(
            TEST_PUSH_MESSAGE.copy(url = "https://www.example.com/feedback"),
            Language.NL,
            {},
        )
    }
}

@PreviewDayNight
@Composable
fun PreviewNotificationListItemWithoutUrl() {
    NesTheme {
        // With url set to null, the row is never clickable and the no-argument style is used.
        NotificationListItem(
            TEST_PUSH_MESSAGE.copy(url = null),
            Language.NL,
            {},
        )
    }
}

@PreviewDayNight
@Composable
fun PreviewNotificationScreenWithNoMessages() {
    // An empty list takes the informative notice branch.
    val state = NotificationsState(messages = mutableListOf())
    NesTheme {
        NotificationScreen(state, previewInteraction)
    }
}

@PreviewDayNight
@Composable
fun PreviewOldNotificationListItemInNL() {
    NesTheme {
        NotificationListItem(
            TEST_PUSH_MESSAGE.copy(
                sendDatetime = LocalDateTime.of(2024, 9, 23, 11, 40, 54, 894000000),
                url = "https://www.example.com/feedback",
            ),
            language = Language.NL,
            {},
        )
    }
}

@PreviewDayNight
@Composable
fun PreviewOldNotificationListItemInEN() {
    NesTheme {
        NotificationListItem(
            TEST_PUSH_MESSAGE.copy(
                sendDatetime = LocalDateTime.of(2024, 9, 23, 11, 40, 54, 894000000)
            ),
            language = Language.EN,
            {},
        )
    }
}

@PreviewDayNight
@Composable
fun PreviewYesterdayNotificationListItem() {
    // One day before the fixed clock below, so the row shows the yesterday label.
    val time = previewDateTime.minusDays(1)
    NesTheme {
        // The clock instant is built from whole epoch seconds in the same zone, so the fixed date
        // matches previewDateTime.
        val clock = Clock.fixed(Instant.ofEpochSecond(previewDateTime.toEpochSecond()), previewDateTime.zone)
        ProvideClock(clock = clock) {
            NotificationListItem(
                TEST_PUSH_MESSAGE.copy(
                    sendDatetime = time.toLocalDateTime()
                ),
                language = Language.NL,
                {},
            )
        }
    }
}

@PreviewDayNight
@Composable
fun PreviewTodayNotificationListItem() {
    // The send time comes from the system clock, while formatSendDateTime reads localClock with no
    // clock provided here.
    NesTheme {
        NotificationListItem(
            TEST_PUSH_MESSAGE.copy(
                sendDatetime = LocalDateTime.now()
            ),
            language = Language.NL,
            {},
        )
    }
}

/**
 * A fixed instant for the yesterday preview, so its output does not depend on when it is rendered.
 */
private val previewDateTime = ZonedDateTime.of(
    LocalDate.of(2024, 12, 6),
    LocalTime.of(11, 13, 0, 0),
    ZoneId.of("Europe/Amsterdam")
)

// Interaction for previews that ignores notification clicks
private val previewInteraction = NotificationsScreenInteraction { }
