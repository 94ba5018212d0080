/*
 * Shows an inline message and scrolls it into view when a scroll event is present, then reports
 * the event as consumed. The dismiss icon appears only when a close callback is given.
 */
package nl.ns.feature.buytickets.ui.configureorder

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import nl.ns.feature.buytickets.ui.common.InlineMessage
import nl.ns.lib.buytickets.domain.model.InlineMessageState

@Composable
fun ConfigureOrderInlineMessage(
    modifier: Modifier = Modifier,
    state: InlineMessageState?,
    event: ConfigureOrderScrollEvent.InlineMessageScrollEvent?,
    scrollEventConsumed: () -> Unit,
    onClose: (() -> Unit)?
) {
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // The event type is a single object, so this key only changes between null and that object;
    // the effect runs again only after the event has gone back to null.
    LaunchedEffect(event) {
        if (event == null) return@LaunchedEffect
        bringIntoViewRequester.bringIntoView()
        scrollEventConsumed()
    }

    InlineMessage(
        state = state,
        modifier = modifier.bringIntoViewRequester(bringIntoViewRequester),
        showDismissIcon = onClose != null,
        onDismiss = onClose ?: ::emptyAction,
    )
}

private fun emptyAction() = Unit
