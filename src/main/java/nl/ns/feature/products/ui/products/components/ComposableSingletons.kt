/*
 * Holds fixed composable lambdas for three product sections: season tickets, supplements and train
 * tickets. Each nested object groups the lambdas for one section. Season tickets also gets a
 * subscription icon and a gently coloured chevron. Every section gets a pair of sample renderings,
 * one using the default initial state and one starting collapsed. Because each lambda is stored in
 * a val, the same instance is returned on every read.
 */
package nl.ns.feature.products.ui.products.components

import androidx.compose.runtime.Composable
import nl.ns.feature.products.domain.model.PropositionCategory
import nl.ns.feature.products.domain.model.SectionState
import nl.ns.feature.products.domain.model.TEST_SUPPLEMENTS_PROPOSITIONS
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens

// Shared composable content for the product sections; preview callbacks do nothing.
object ComposableSingletons {

    object SeasonTicketsSectionKt {
        /**
         * Shows the 32x32 subscription drawable through Icon.
         */
        internal val `lambda$-1956239169`: @Composable () -> Unit = {
            Icon(R.drawable.ic_nes_32x32_subscription)
        }

        /**
         * Draws a right-pointing chevron in the gentle text colour, with no content description.
         */
        internal val `lambda$135290368`: @Composable () -> Unit = {
            NesIcon(
                resourceId = R.drawable.ic_nes_32x32_chevron_right,
                contentDescription = null,
                color = NesTokens.colors.contentTextGentle,
            )
        }

        /**
         * Leaves initialSectionState at its default, giving the counterpart to the collapsed
         * sample below.
         */
        internal val `lambda$637711135`: @Composable () -> Unit = {
            SeasonTicketsSection(
                onSectionStateChange = { _, _ -> },
                onClick = {},
            )
        }

        /**
         * Same as the sample above except that it starts collapsed.
         */
        internal val `lambda$-1418017823`: @Composable () -> Unit = {
            SeasonTicketsSection(
                initialSectionState = SectionState.COLLAPSED,
                onSectionStateChange = { _, _ -> },
                onClick = {},
            )
        }
    }

    object SupplementsSectionKt {
        /**
         * Builds a "Supplements" category from the test propositions each time the lambda runs,
         * then renders it in the default initial state.
         */
        internal val `lambda$-16050721`: @Composable () -> Unit = {
            val category: PropositionCategory = PropositionCategory(
                "Supplements",
                TEST_SUPPLEMENTS_PROPOSITIONS,
            )
            SupplementsSection(
                category = category,
                onSectionStateChange = { _, _ -> },
                onPropositionClick = { },
                onPropositionInfoClick = { },
                onPropositionBuyClick = { },
            )
        }

        /**
         * Uses the same category data as the sample above, so the two differ only in the collapsed
         * start.
         */
        internal val `lambda$546235661`: @Composable () -> Unit = {
            val category: PropositionCategory = PropositionCategory(
                "Supplements",
                TEST_SUPPLEMENTS_PROPOSITIONS,
            )
            SupplementsSection(
                category = category,
                initialSectionState = SectionState.COLLAPSED,
                onSectionStateChange = { _, _ -> },
                onPropositionClick = { },
                onPropositionInfoClick = { },
                onPropositionBuyClick = { },
            )
        }
    }

    object TrainTicketsSectionKt {
        /**
         * Unlike the other two sections, this one takes neither a category nor an
         * onSectionStateChange callback; only the three proposition handlers are passed.
         */
        internal val `lambda-1`: @Composable () -> Unit = {
            TrainTicketsSection(
                onPropositionClick = { },
                onPropositionInfoClick = { },
                onPropositionBuyClick = { },
            )
        }

        internal val `lambda-2`: @Composable () -> Unit = {
            TrainTicketsSection(
                initialSectionState = SectionState.COLLAPSED,
                onPropositionClick = { },
                onPropositionInfoClick = { },
                onPropositionBuyClick = { },
            )
        }
    }
}
