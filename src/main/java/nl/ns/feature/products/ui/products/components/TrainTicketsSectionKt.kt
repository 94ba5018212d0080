/*
 * Renders a collapsible train-tickets section whose body lists every proposition in a category
 * followed by a co-travel discount entry. The section does not hold its own expanded or collapsed
 * state: the caller passes it in, and a header click reports a toggled value back through
 * onCollapsibleButtonClicked, so the caller must feed that value back as state for the view to
 * change. Order, read-more, order-on-web and discount clicks are passed straight through to the
 * caller's lambdas. Two previews show the expanded and the collapsed look.
 */
package nl.ns.feature.products.ui.products.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.products.R
import nl.ns.feature.products.domain.model.PropositionCategory
import nl.ns.feature.products.domain.model.PropositionId
import nl.ns.feature.products.domain.model.SectionState
import nl.ns.feature.products.domain.model.TEST_PROPOSITION_CATEGORY_INDIVIDUAL_TICKETS
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

@Composable
fun TrainTicketsSection(
    modifier: Modifier = Modifier,
    category: PropositionCategory,
    state: SectionState? = SectionState.EXPANDED,
    onCollapsibleButtonClicked: (String, SectionState) -> Unit,
    onOrderButtonClicked: (PropositionId) -> Unit,
    onReadMoreClicked: (PropositionId) -> Unit,
    onOrderOnWebClicked: (PropositionId) -> Unit,
    onGoToCoTravelDiscountClicked: () -> Unit,
) {
    // The title always comes from the same string resource, whatever the category. Callers must
    // pass a non-null state, because the !! throws otherwise.
    CollapsibleSection(
        modifier = modifier,
        title = stringResource(id = R.string.products_train_tickets_title),
        state = state!!,
        onCollapsibleButtonClicked = {
            toggleSectionState(onCollapsibleButtonClicked, state)
        },
        content = {
            trainTicketsContent(
                category = category,
                onGoToCoTravelDiscountClicked = onGoToCoTravelDiscountClicked,
                onOrderOnWebClicked = onOrderOnWebClicked,
                onOrderButtonClicked = onOrderButtonClicked,
                onReadMoreClicked = onReadMoreClicked
            )
        }
    )
}

private fun toggleSectionState(
    onCollapsibleButtonClicked: (String, SectionState) -> Unit,
    state: SectionState?,
) {
    // The fixed key tells the caller's handler which section was clicked. It is sent with whatever
    // state.toggle() returns, and the result only takes effect once the caller passes it back in.
    onCollapsibleButtonClicked("trainTicketsSectionState", state!!.toggle())
}

@Composable
private fun trainTicketsContent(
    category: PropositionCategory,
    onGoToCoTravelDiscountClicked: () -> Unit,
    onOrderOnWebClicked: (PropositionId) -> Unit,
    onOrderButtonClicked: (PropositionId) -> Unit,
    onReadMoreClicked: (PropositionId) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Propositions appear in list order with 24dp between items. If the list is empty, only
        // the discount entry is shown.
        category.propositions.forEach { propositionItemCell ->

            PropositionItem(
                proposition = propositionItemCell,
                orderOnWebButtonClicked = onOrderOnWebClicked,
                onOrderButtonClicked = onOrderButtonClicked,
                onReadMoreClicked = onReadMoreClicked
            )
        }
        // The discount entry is added after the loop, so it is always the last item for every
        // category.
        PropositionItemCoTravelDiscount(onGoToCoTravelDiscountClicked)
    }
}

@PreviewDayNight
@Composable
fun TrainTicketsSectionExpandedPreview() {
    NesTheme {
        // The state argument is omitted here, so the default EXPANDED applies.
        TrainTicketsSection(
            category = TEST_PROPOSITION_CATEGORY_INDIVIDUAL_TICKETS,
            onCollapsibleButtonClicked = { _, _ -> },
            onOrderButtonClicked = {},
            onReadMoreClicked = {},
            onOrderOnWebClicked = {},
            onGoToCoTravelDiscountClicked = {}
        )
    }
}

@PreviewDayNight
@Composable
fun TrainTicketsSectionCollapsedPreview() {
    NesTheme {
        // State is passed explicitly as COLLAPSED so that only the section header shows.
        TrainTicketsSection(
            category = TEST_PROPOSITION_CATEGORY_INDIVIDUAL_TICKETS,
            state = SectionState.COLLAPSED,
            onCollapsibleButtonClicked = { _, _ -> },
            onOrderButtonClicked = {},
            onReadMoreClicked = {},
            onOrderOnWebClicked = {},
            onGoToCoTravelDiscountClicked = {}
        )
    }
}
