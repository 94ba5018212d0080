package nl.ns.feature.buytickets.ui.configureorder.trip

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION_HIGHLIGHT_BOX

/**
 * Full tariff selected by its string key, which has to match a tariff id in the fixture for a
 * selection to show.
 */
@Preview
@Composable
private fun fullTariffContent() {
    TariffsSection(
        selectedTariffId = "full-tariff",
        tariffsSection = TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION,
        isLoading = false,
        onSelectedTariffChanged = {},
        onTermsAndConditionsLinkClicked = {},
    )
}

/**
 * Uses the highlight-box fixture, which has no tariffs.
 */
@Preview
@Composable
private fun highlightBoxTariffContent() {
    // No tariff id is passed, so the default selection is shown
    TariffsSection(
        tariffsSection = TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION_HIGHLIGHT_BOX,
        isLoading = false,
        onSelectedTariffChanged = {},
        onTermsAndConditionsLinkClicked = {},
    )
}

/**
 * Dynamic pricing selected; compare with the loading preview below.
 */
@Preview
@Composable
private fun dynamicPricingContent() {
    TariffsSection(
        selectedTariffId = "dynamic-pricing",
        tariffsSection = TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION,
        isLoading = false,
        onSelectedTariffChanged = {},
        onTermsAndConditionsLinkClicked = {},
    )
}

/**
 * Differs from the preview above only in isLoading, so the two show the loaded and the loading
 * tariffs side by side.
 */
@Preview
@Composable
private fun dynamicPricingHighlightedContent() {
    TariffsSection(
        selectedTariffId = "dynamic-pricing",
        tariffsSection = TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION,
        isLoading = true,
        onSelectedTariffChanged = {},
        onTermsAndConditionsLinkClicked = {},
    )
}
