/*
 * Renders the proposition details content inside the products scaffold, for the Compose preview
 * tool only.
 */
package nl.ns.feature.products.ui.propositiondetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.products.domain.model.TEST_PROPOSITION_DETAILS
import nl.ns.feature.products.ui.common.ProductsScaffold

@Preview
@Composable
private fun PropositionDetailsPreview() = ProductsScaffold {
    // The content gets fixed test details, a sample title and an empty buy callback, so no view
    // model is needed.
    PropositionDetailsScreenContent(
        propositionTitle = "Off-Peak Group Ticket",
        propositionDetails = TEST_PROPOSITION_DETAILS,
        onBuyClicked = {},
    )
}
