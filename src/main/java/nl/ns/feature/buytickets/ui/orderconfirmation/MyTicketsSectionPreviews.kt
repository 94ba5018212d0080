/*
 * Previews the my-tickets section with the shared test screen's data and a click handler that does
 * nothing.
 */
package nl.ns.feature.buytickets.ui.orderconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_CONFIRMATION_SCREEN

@Preview
@Composable
private fun previewMyTicketsSection() {
    MyTicketSection(myTickets = TEST_ORDER_CONFIRMATION_SCREEN.myTickets) {}
}
