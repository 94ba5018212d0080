/*
 * Renders TravellersSection with variants of the travellers section from the shared test order
 * screen, each built by copy() so only the named fields differ from that constant. Every lambda
 * stands alone and only reads the constant, so none depends on another or on call order. The
 * @Suppress annotations cover the named but unused parameters in the empty callbacks.
 */
package nl.ns.feature.buytickets.ui.configureorder.proposition

import androidx.compose.runtime.Composable
import nl.ns.lib.buytickets.domain.model.HighlightBox
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_PROPOSITION_ORDER_SCREEN
import nl.ns.lib.buytickets.domain.model.configureorder.TravellersSection

// Sample content for the travellers section; the callbacks do nothing.

@Suppress("UNUSED_PARAMETER")
internal val travellersSectionSample13: @Composable () -> Unit = {
    val sampleTravellersSection =
        TEST_CONFIGURE_PROPOSITION_ORDER_SCREEN.travellersSection.copy(explainer = null)
    TravellersSection(
        travellersSection = sampleTravellersSection,
        onExplainerClicked = { explainer -> },
        onNumberOfTravellersChanged = { selectedTravellers -> },
    )
}

/**
 * Passes the test data unchanged, so the explainer and title are whatever the constant holds.
 */
@Suppress("UNUSED_PARAMETER")
internal val travellersSectionDefault: @Composable () -> Unit = {
    val sampleTravellersSection = TEST_CONFIGURE_PROPOSITION_ORDER_SCREEN.travellersSection
    TravellersSection(
        travellersSection = sampleTravellersSection,
        onExplainerClicked = { explainer -> },
        onNumberOfTravellersChanged = { selectedTravellers -> },
    )
}

/**
 * Drops the explainer and adds an info highlight box with no icon and an empty highlighted text;
 * the three-ticket limit is only displayed text and nothing here enforces it.
 */
@Suppress("UNUSED_PARAMETER")
internal val travellersSectionWithInfoBox: @Composable () -> Unit = {
    val sampleTravellersSection = TEST_CONFIGURE_PROPOSITION_ORDER_SCREEN.travellersSection.copy(
        explainer = null,
        highlightBox = HighlightBox(
            nesIconId = null,
            text = "You can buy a maximum of 3 tickets with this co-travel code.",
            highlightedText = "",
            nesHighlightBoxType = "info"
        )
    )
    TravellersSection(
        travellersSection = sampleTravellersSection,
        onExplainerClicked = { explainer -> },
        onNumberOfTravellersChanged = { selectedTravellers -> },
    )
}

/**
 * Clears only the title and keeps the explainer, the reverse of the sample above that clears the
 * explainer.
 */
@Suppress("UNUSED_PARAMETER")
internal val travellersSectionSample14: @Composable () -> Unit = {
    val sampleTravellersSection =
        TEST_CONFIGURE_PROPOSITION_ORDER_SCREEN.travellersSection.copy(title = null)
    TravellersSection(
        travellersSection = sampleTravellersSection,
        onExplainerClicked = { explainer -> },
        onNumberOfTravellersChanged = { selectedTravellers -> },
    )
}
