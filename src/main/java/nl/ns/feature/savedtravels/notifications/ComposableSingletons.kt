/*
 * Holds composable lambdas that each render a NotificationListItem built from TEST_PUSH_MESSAGE,
 * varying its time, URL, language and the clock supplied through ProvideClock. Each item lambda
 * copies the test message with a new time (one also sets a URL) and passes a no-op onMarkAsRead.
 * Each WithClock lambda wraps its matching item lambda in ProvideClock without a clock argument.
 * fixedClockNlTestItemLambda instead passes a clock pinned to previewDateTime. The two Fixed items
 * use a hard-coded local date-time, so their message time does not depend on previewDateTime.
 */
package nl.ns.feature.savedtravels.notifications

import androidx.compose.runtime.Composable
import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import nl.ns.component.common.compose.ProvideClock
import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.model.TEST_PUSH_MESSAGE

@Suppress("MaxLineLength")
object ComposableSingletons {
    val nlTestItemLambda: @Composable (() -> Unit) = @Composable {
        val time = previewDateTime.toLocalDateTime()
        val exampleMessage = TEST_PUSH_MESSAGE.copy(
            time = time
        )

        NotificationListItem(
            data = exampleMessage,
            language = Language.NL,
            onMarkAsRead = {

            },
        )
    }

    /**
     * ProvideClock gets only content here, so whatever clock it supplies by default is used for
     * the item.
     */
    val nlTestItemWithClockLambda: @Composable () -> Unit = @Composable {
        ProvideClock(
            content = nlTestItemLambda
        )
    }

    val nlUrlTestItemLambda: @Composable (() -> Unit) = @Composable {
        val time = previewDateTime.toLocalDateTime()
        val exampleMessage = TEST_PUSH_MESSAGE.copy(
            time = time,
            url = "https://some-url.com"
        )

        NotificationListItem(
            data = exampleMessage,
            language = Language.NL,
            onMarkAsRead = {
            },
        )
    }

    val nlUrlTestItemWithClockLambda: @Composable () -> Unit = @Composable {
        ProvideClock(
            content = nlUrlTestItemLambda
        )
    }

    /**
     * Same content as nlTestItemLambda, kept as its own value to serve as the content of
     * fixedClockNlTestItemLambda.
     */
    val nlTestItemAtClockTimeLambda: @Composable (() -> Unit) = @Composable {
        val time = previewDateTime.toLocalDateTime()
        val exampleMessage = TEST_PUSH_MESSAGE.copy(
            time = time
        )

        NotificationListItem(
            data = exampleMessage,
            language = Language.NL,
            onMarkAsRead = {

            },
        )
    }

    // Provides a clock fixed at the preview time, so the item's time equals "now"
    val fixedClockNlTestItemLambda: @Composable (() -> Unit) = @Composable {
        // Builds the Instant from whole epoch seconds, so any sub-second part of previewDateTime
        // is dropped, and keeps its zone so the clock's local time lines up with the message time.
        val fixedClock = Clock.fixed(
            Instant.ofEpochSecond(previewDateTime.toEpochSecond()),
            previewDateTime.zone
        )
        ProvideClock(fixedClock, nlTestItemAtClockTimeLambda)
    }

    val enFixedTestItemLambda: @Composable (() -> Unit) = @Composable {
        // A parsed LocalDateTime has no zone, so this message time is identical in every run,
        // whatever previewDateTime holds.
        val time = LocalDateTime.parse("2024-11-02T08:26:04")
        val exampleMessage = TEST_PUSH_MESSAGE.copy(
            time = time
        )

        NotificationListItem(
            data = exampleMessage,
            language = Language.EN,
            onMarkAsRead = {

            },
        )
    }

    val enFixedTestItemWithClockLambda: @Composable () -> Unit = @Composable {
        ProvideClock(
            content = enFixedTestItemLambda
        )
    }

    /**
     * Same message and time as enFixedTestItemLambda but with Language.NL, so the two outputs
     * differ only by language.
     */
    val nlFixedTestItemLambda: @Composable (() -> Unit) = @Composable {
        val time = LocalDateTime.parse("2024-11-02T08:26:04")
        val exampleMessage = TEST_PUSH_MESSAGE.copy(
            time = time
        )

        NotificationListItem(
            data = exampleMessage,
            language = Language.NL,
            onMarkAsRead = {

            },
        )
    }

    val nlFixedTestItemWithClockLambda: @Composable () -> Unit = @Composable {
        ProvideClock(
            content = nlFixedTestItemLambda
        )
    }
}
