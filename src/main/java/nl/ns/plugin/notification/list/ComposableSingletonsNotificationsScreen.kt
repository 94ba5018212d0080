/*
 * Compose previews of NotificationListItem, each built from TEST_PUSH_MESSAGE with its send time
 * replaced and wrapped in ProvideClock. The variants differ in language (Dutch or English), in
 * whether the clock is pinned, and in whether the message carries a URL.
 */
package nl.ns.plugin.notification.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.time.Clock
import java.time.LocalDateTime
import nl.ns.component.common.compose.ProvideClock
import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.model.TEST_PUSH_MESSAGE

@Preview
@Composable
fun nlFixedClockPreviewWithClockContent() {
    // The clock is pinned to previewTime's epoch second and zone, so the preview's current instant
    // equals the message's send time. Sub-second precision is dropped.
    val clock = Clock.fixed(java.time.Instant.ofEpochSecond(previewTime.toEpochSecond()), previewTime.zone)
    ProvideClock(clock) {
        val time = previewTime.toLocalDateTime()
        val message = TEST_PUSH_MESSAGE.copy(sendDatetime = time)
        // The empty trailing lambda makes clicks do nothing in the preview.
        NotificationListItem(message = message, language = Language.NL) {}
    }
}

@Preview
@Composable
fun nlPreviewWithClockContent() {
    // With no argument, ProvideClock supplies its own clock instead of one pinned to previewTime.
    ProvideClock {
        val time = previewTime.toLocalDateTime()
        val message = TEST_PUSH_MESSAGE.copy(sendDatetime = time)
        NotificationListItem(message = message, language = Language.NL) {}
    }
}

@Preview
@Composable
fun nlUrlPreviewWithClockContent() {
    ProvideClock {
        val time = previewTime.toLocalDateTime()
        val message = TEST_PUSH_MESSAGE.copy(sendDatetime = time, url = "https://some-url.com")
        NotificationListItem(message = message, language = Language.NL) {}
    }
}

@Preview
@Composable
fun nlFixedDatePreviewWithClockContent() {
    ProvideClock {
        // The send time is a zone-less local date-time, so it stays the same whatever clock is
        // provided.
        val time = LocalDateTime.parse("2024-11-02T08:26:04")
        val message = TEST_PUSH_MESSAGE.copy(sendDatetime = time)
        NotificationListItem(message = message, language = Language.NL) {}
    }
}

/**
 * This matches the previous preview except for Language.EN, so the two languages can be compared
 * side by side.
 */
@Preview
@Composable
fun enFixedDatePreviewWithClockContent() {
    ProvideClock {
        val time = LocalDateTime.parse("2024-11-02T08:26:04")
        val message = TEST_PUSH_MESSAGE.copy(sendDatetime = time)
        NotificationListItem(message = message, language = Language.EN) {}
    }
}
