/*
 * Renders a proposition category as a collapsible section titled with the category title, with one
 * proposition item per entry of the category. The section keeps no state of its own: it reports
 * the result of state.toggle() through onCollapsibleButtonClicked, so the caller must store that
 * value and pass it back as state for the section to change. The order, read-more and order-on-web
 * callbacks are handed unchanged to every item. Two previews show the section with state left at
 * its EXPANDED default and with COLLAPSED.
 */
package nl.ns.feature.products.ui.products.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.feature.products.domain.model.PropositionCategory
import nl.ns.feature.products.domain.model.PropositionId
import nl.ns.feature.products.domain.model.SectionState
import nl.ns.feature.products.domain.model.TEST_PROPOSITION_CATEGORY_SUPPLEMENTS_TICKETS
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

@Composable
fun SupplementsSection(
    modifier: Modifier = Modifier,
    category: PropositionCategory,
    state: SectionState = SectionState.EXPANDED,
    onCollapsibleButtonClicked: (String, SectionState) -> Unit,
    onOrderButtonClicked: (PropositionId) -> Unit,
    onReadMoreClicked: (PropositionId) -> Unit,
    onOrderOnWebClicked: (PropositionId) -> Unit
) {
    val title = category.title

    CollapsibleSection(
        modifier = modifier,
        title = title,
        state = state,
        onCollapsibleButtonClicked = { onCollapsibleButtonClicked("supplementsSectionState", state.toggle()) }
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Items appear in the order of category.propositions, spaced 24dp apart; an empty list
            // leaves the column empty under the title.
            category.propositions.forEach {
                PropositionItem(
                    proposition = it,
                    onOrderButtonClicked = onOrderButtonClicked,
                    onReadMoreClicked = onReadMoreClicked,
                    orderOnWebButtonClicked = onOrderOnWebClicked
                )
            }
        }
    }
}

@PreviewDayNight
@Composable
fun SupplementsSectionExpandedPreview() {
    NesTheme {
        SupplementsSection(
            category = TEST_PROPOSITION_CATEGORY_SUPPLEMENTS_TICKETS,
            onCollapsibleButtonClicked = { _, _ -> },
            onOrderButtonClicked = {},
            onReadMoreClicked = {},
            onOrderOnWebClicked = {},
        )
    }
}

@PreviewDayNight
@Composable
fun SupplementsSectionCollapsedPreview() {
    NesTheme {
        SupplementsSection(
            category = TEST_PROPOSITION_CATEGORY_SUPPLEMENTS_TICKETS,
            state = SectionState.COLLAPSED,
            onCollapsibleButtonClicked = { _, _ -> },
            onOrderButtonClicked = {},
            onReadMoreClicked = {},
            onOrderOnWebClicked = {},
        )
    }
}
