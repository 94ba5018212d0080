/*
 * Renders SupplementSection in three Compose previews, each fed a different test fixture: the
 * highlight box, single and return supplement sections. Every preview passes a null scrollEvent
 * and empty lambdas for each callback, so what is drawn depends only on the fixture and no click
 * or scroll is handled.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION_HIGHLIGHT_BOX
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION_RETURN
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION_SINGLE

@Preview
@Composable
private fun highlightBoxSupplementContent() {
    // The same no-op arguments are repeated in each preview below, so a new SupplementSection
    // parameter must be added to all three calls.
    SupplementSection(
        supplementSection = TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION_HIGHLIGHT_BOX,
        scrollEvent = null,
        scrollEventConsumed = {},
        onExplainerClicked = {},
        onDepartureSupplementClicked = {},
        onReturnSupplementClicked = {},
    )
}

@Preview
@Composable
private fun singleSupplementContent() {
    // Differs from the highlight-box preview only in its fixture.
    SupplementSection(
        supplementSection = TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION_SINGLE,
        scrollEvent = null,
        scrollEventConsumed = {},
        onExplainerClicked = {},
        onDepartureSupplementClicked = {},
        onReturnSupplementClicked = {},
    )
}

@Preview
@Composable
private fun returnSupplementContent() {
    // Uses the return fixture; departure and return supplement clicks both go to empty lambdas
    // here.
    SupplementSection(
        supplementSection = TEST_CONFIGURE_TRIP_ORDER_SUPPLEMENT_SECTION_RETURN,
        scrollEvent = null,
        scrollEventConsumed = {},
        onExplainerClicked = {},
        onDepartureSupplementClicked = {},
        onReturnSupplementClicked = {},
    )
}
