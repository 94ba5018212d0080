/*
 * Shows the proposition details content inside the buy-tickets scaffold, with a fixed title, test
 * details and a no-op callback, for the Compose preview only.
 */
package nl.ns.feature.buytickets.ui.shop.propositiondetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.lib.buytickets.legacy.domain.model.TEST_PROPOSITION_DETAILS

@Preview
@Composable
private fun PropositionDetailsScreenPreview() {
    BuyTicketsScaffold {
        PropositionDetailsScreenContent(
            "Off-Peak Group Ticket",
            TEST_PROPOSITION_DETAILS,
            { },
        )
    }
}
