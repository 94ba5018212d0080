/*
 * Holds three composable lambdas, each rendering OrderSummarySection with fixed test data and an
 * empty explainer click handler. As vals on an object, each lambda is created once, when the
 * object initializes, and then reused. The variants differ only in the summary passed in. The
 * cleared-amounts variant builds its data from TEST_ORDER_SUMMARY with nested copy calls. It also
 * drops the carrier, the explainer and the second travel-date argument.
 */
package nl.ns.feature.buytickets.ui.common

import androidx.compose.runtime.Composable
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_SUMMARY
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_SUMMARY_WITHOUT_CARRIER

/* Shared content lambdas that render OrderSummarySection with test order summaries. */
public object ComposableSingletonsOrderSummarySection {

    /**
     * Uses its own fixture without a carrier, while the cleared-amounts variant gets there by
     * copying TEST_ORDER_SUMMARY with carrier set to null.
     */
    public val withoutCarrierContent: @Composable () -> Unit = {
        OrderSummarySection(
            orderSummary = TEST_ORDER_SUMMARY_WITHOUT_CARRIER,
            onExplainerClick = {},
        )
    }

    /**
     * Renders the unmodified fixture, which the cleared-amounts variant below also starts from.
     */
    public val defaultContent: @Composable () -> Unit = {
        OrderSummarySection(
            orderSummary = TEST_ORDER_SUMMARY,
            onExplainerClick = {},
        )
    }

    // Test summary with the departure date, line item prices and receipt total cleared.
    public val withoutAmountsContent: @Composable () -> Unit = {
        OrderSummarySection(
            orderSummary = TEST_ORDER_SUMMARY.copy(
                carrier = null,
                travelDates = TEST_ORDER_SUMMARY.travelDates.copy(
                    TEST_ORDER_SUMMARY.travelDates.departureDate.copy(date = null),
                    null,
                ),
                receipt = TEST_ORDER_SUMMARY.receipt.copy(
                    lineItems = TEST_ORDER_SUMMARY.receipt.lineItems.map { it.copy(price = null) },
                    totalPrice = null,
                ),
                explainer = null,
            ),
            onExplainerClick = {},
        )
    }
}
