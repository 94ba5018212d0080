/*
 * Shows the "my tickets" block of the order confirmation screen as a column stacking the model's
 * title, its text and a button labelled from the model. The composable holds no state, and tapping
 * the button only calls the caller's onGoToMyTicketsClicked.
 */
package nl.ns.feature.buytickets.ui.orderconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.buytickets.domain.model.MyTickets
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * The caller's modifier applies only to the outer column; the children keep their own fixed
 * paddings.
 */
@Composable
fun MyTicketSection(
    modifier: Modifier = Modifier,
    myTickets: MyTickets,
    onGoToMyTicketsClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Spacing sits below each element: 8dp under the heading, 16dp under the text and none
        // under the button.
        NesHeading(
            modifier = Modifier.padding(bottom = 8.dp),
            text = myTickets.title,
            style = NesTokens.typography.heading3,
            color = NesTokens.colors.contentTextDefault
        )
        NesText(
            modifier = Modifier.padding(bottom = 16.dp),
            text = myTickets.text,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong
        )
        NesButton(
            text = myTickets.button.text,
            onClick = onGoToMyTicketsClicked
        )
    }
}
