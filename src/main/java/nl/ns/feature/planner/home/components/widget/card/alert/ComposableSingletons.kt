/*
 * Builds sample alerts and draws them with UrgentAlertCard and AlertCard, one private composable
 * per case, so each card variant can be rendered from fixed data. The cases are an urgent alert, a
 * non-dismissible warning with a button and a read-more link, and dismissible info alerts with and
 * without a read-more link. Each private composable can be reached from outside only through its
 * matching composable lambda property at the end of the object.
 */
package nl.ns.feature.planner.home.components.widget.card.alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.lib.inappalerting.domain.model.InAppAlert
import nl.ns.lib.inappalerting.domain.model.TextUrlPair

/**
 * Holds no state: each lambda property is created once with the object, and every call re-runs its
 * preview composable from scratch.
 */
internal object ComposableSingletons {

    //region Urgent alerts
    @Composable
    private fun urgentAlertCardPreview() {
        val message = "This is a message. A message is this, this is a message. Let's message the message while we message? Yo, I heard you like messages. So we put a message in your message so you can message when you message."
        // Urgent takes just an id and a message, given by position, with no title, button or
        // dismiss flag.
        val alert = InAppAlert.Urgent("disruption_id", message)

        UrgentAlertCard(inAppAlert = alert)
    }
    //endregion

    //region Non-urgent alerts

    // Non-dismissible warning with button
    @Composable
    private fun warningAlertPreview() {
        val warning = InAppAlert.NonUrgentAlert.Warning(
            id = "1",
            title = "Test",
            message = "This is a message. A message is this, this is a message. Let's message the message while we message? Yo, I heard you like messages. So we put a message in your message so you can message when you message.",
            isDismissible = false,
            button = TextUrlPair("Button text", "https://google.com"),
            readMoreUrl = "https://google.com",
        )
        // Only onCtaClick is passed, which fits an alert that has a button but cannot be
        // dismissed; the close and read-more callbacks keep AlertCard's defaults.
        AlertCard(
            modifier = Modifier,
            inAppAlert = warning,
            onCtaClick = {},
        )
    }

    // Non-urgent without link
    @Composable
    private fun nonUrgentNoLinkPreview() {
        // Dismissible, with both button and readMoreUrl null, so the only action this case
        // supplies is onCloseClick.
        val info = InAppAlert.NonUrgentAlert.Info(
            id = "1",
            title = "Test",
            message = "This is a message. A message is this, this is a message. Let's message the message while we message? Yo, I heard you like messages. So we put a message in your message so you can message when you message.",
            isDismissible = true,
            button = null,
            readMoreUrl = null,
        )
        AlertCard(
            modifier = Modifier,
            inAppAlert = info,
            onCloseClick = {},
        )
    }

    // Non-urgent with link
    @Composable
    private fun nonUrgentWithLinkPreview() {
        // Same as the no-link case except that readMoreUrl is set; onReadMoreClick is still not
        // passed here.
        val info = InAppAlert.NonUrgentAlert.Info(
            id = "1",
            title = "Test",
            message = "This is a message. A message is this, this is a message. Let's message the message while we message? Yo, I heard you like messages. So we put a message in your message so you can message when you message.",
            isDismissible = true,
            button = null,
            readMoreUrl = "https://www.google.com",
        )
        AlertCard(
            modifier = Modifier,
            inAppAlert = info,
            onCloseClick = {},
        )
    }
    //endregion

    val urgentAlertLambda: @Composable () -> Unit = { urgentAlertCardPreview() }

    /**
     * Like urgentAlertLambda above, each of these lambdas only forwards to its private preview.
     */
    val warningAlertLambda: @Composable () -> Unit = { warningAlertPreview() }

    val nonUrgentNoLinkLambda: @Composable () -> Unit = { nonUrgentNoLinkPreview() }

    val nonUrgentWithLinkLambda: @Composable () -> Unit = { nonUrgentWithLinkPreview() }

}
