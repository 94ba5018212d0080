/*
 * Renders ticket actions as a vertical list of clickable rows, each built from the action's UI
 * model (leading icon and localized label) and ending in a right chevron. A tap passes the
 * original TicketAction back to the caller, so the caller never needs to know about the UI model.
 * The preview feeds in a long list that includes repeated actions.
 */
package nl.ns.feature.tickets.ticket.action

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme

@Composable
fun TicketActionsView(
    actions: List<TicketAction>,
    modifier: Modifier = Modifier,
    onClick: (TicketAction) -> Unit
) {
    // An empty list emits nothing, so the modifier and anything it carries, such as padding, is
    // never applied and takes no space.
    if (actions.isNotEmpty()) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            actions.forEach { action ->
                val model = TicketActionUiModel.from(action)
                // The label is resolved during composition, so it follows the current
                // localization, and the click reports the action itself, not its model; repeated
                // actions produce separate rows that report the same value.
                TicketActionListItem(
                    leadingIconResId = model.leadingIconResId,
                    label = model.label.resolve(),
                    onClick = {
                        onClick(action)
                    }
                )
            }
        }
    }
}

/**
 * Repeats SHARE and GOOGLE_WALLET to show a long list with duplicate rows.
 */
@PreviewDayNight
@Composable
internal fun TicketActionsFullExample() {
    NesTheme {
        Column {
            // Clicks are a no-op here, so rows render but tapping them does nothing in the
            // preview.
            TicketActionsView(
                modifier = Modifier,
                actions = listOf(
                    TicketAction.PLAN_TRIP,
                    TicketAction.SHARE,
                    TicketAction.REFUND,
                    TicketAction.CUSTOMER_SERVICE,
                    TicketAction.TERMS_AND_CONDITIONS,
                    TicketAction.DELETE_TICKET,
                    TicketAction.GOOGLE_WALLET,
                    TicketAction.SHARE,
                    TicketAction.GOOGLE_WALLET,
                ),
                onClick = {}
            )
        }
    }
}

@Composable
private fun TicketActionListItem(leadingIconResId: Int, label: String, onClick: () -> Unit) {
    // Each row is at least 56dp tall, and the whole row is clickable, not just the label or icons.
    NesListItem(
        label = label,
        modifier = Modifier
            .defaultMinSize(minHeight = 56.dp)
            .clickable {
                onClick()
            },
        startIcon = leadingIconResId,
        endIcon = R.drawable.ic_nes_32x32_chevron_right
    )
}
