package nl.ns.feature.buytickets.ui.configureorder.trip

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION_HIGHLIGHT_BOX

/**
 * Full tariff selected by its string key, which has to match a tariff type in the fixture for a
 * selection to show.
 */
@Preview
@Composable
private fun fullTariffContent() {
    TariffsSection(
        selectedTariffType = "full-tariff",
        tariffsSection = TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION,
        isDynamicPricingHighlighted = false,
        onTariffSelected = {},
        onTariffInfoClick = {},
    )
}

/**
 * Uses the highlight-box fixture with dynamic pricing not highlighted.
 */
@Preview
@Composable
private fun highlightBoxTariffContent() {
    // No tariff type is passed, so the default selection is shown
    TariffsSection(
        tariffsSection = TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION_HIGHLIGHT_BOX,
        isDynamicPricingHighlighted = false,
        onTariffSelected = {},
        onTariffInfoClick = {},
    )
}

/**
 * Dynamic pricing selected but not highlighted; compare with the highlighted preview below.
 */
@Preview
@Composable
private fun dynamicPricingContent() {
    TariffsSection(
        selectedTariffType = "dynamic-pricing",
        tariffsSection = TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION,
        isDynamicPricingHighlighted = false,
        onTariffSelected = {},
        onTariffInfoClick = {},
    )
}

/**
 * Differs from the preview above only in isDynamicPricingHighlighted, so the two show the
 * highlight effect side by side.
 */
@Preview
@Composable
private fun dynamicPricingHighlightedContent() {
    TariffsSection(
        selectedTariffType = "dynamic-pricing",
        tariffsSection = TEST_CONFIGURE_TRIP_ORDER_TARIFF_SECTION,
        isDynamicPricingHighlighted = true,
        onTariffSelected = {},
        onTariffInfoClick = {},
    )
}
