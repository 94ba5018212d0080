/*
 * Holds two fixed TrainTicketsSection renderings under the same category name: one with the
 * TEST_INDIVIDUAL_PROPOSITIONS products and one with none. Every callback is a no-op. Each body is
 * wrapped once by composableLambdaInstance and cast back to a plain @Composable () -> Unit so
 * callers can invoke it directly.
 */
package nl.ns.feature.products.ui.products.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.ns.feature.products.domain.model.PropositionCategory
import nl.ns.feature.products.domain.model.SectionState
import nl.ns.feature.products.domain.model.TEST_INDIVIDUAL_PROPOSITIONS

// Sample TrainTicketsSection contents, each kept as a single shared composable lambda.
internal object `ComposableSingletons$TrainTicketsSectionKt` {
    /**
     * sectionState is not passed, so this rendering uses whatever default TrainTicketsSection
     * declares. The false argument is the tracked flag, and this body captures no changing values.
     */
    internal val `lambda$237700061`: @Composable () -> Unit =
        composableLambdaInstance(
            237700061,
            false,
            @Composable {
                // Uses the populated test fixture to show how the section lays out a full list of
                // individual propositions.
                TrainTicketsSection(
                    category = PropositionCategory(
                        name = "Individual tickets",
                        product = TEST_INDIVIDUAL_PROPOSITIONS,
                    ),
                    onEvent = {},
                    onSectionChange = { _: String, _: SectionState -> },
                    onMyVouchersClick = {},
                    onNsPlusBuyClick = {},
                    onMyTravelCreditsBuyClick = {},
                )
            },
        ) as @Composable () -> Unit

    /**
     * Pairs an empty product list with an explicit COLLAPSED state, covering a category that has
     * nothing to show.
     */
    internal val `lambda$453092113`: @Composable () -> Unit =
        composableLambdaInstance(
            453092113,
            false,
            @Composable {
                // onSectionChange discards both its String and SectionState arguments, so the
                // section stays COLLAPSED here.
                TrainTicketsSection(
                    category = PropositionCategory(
                        name = "Individual tickets",
                        product = emptyList(),
                    ),
                    onEvent = {},
                    sectionState = SectionState.COLLAPSED,
                    onSectionChange = { _: String, _: SectionState -> },
                    onMyVouchersClick = {},
                    onNsPlusBuyClick = {},
                    onMyTravelCreditsBuyClick = {},
                )
            },
        ) as @Composable () -> Unit
}
