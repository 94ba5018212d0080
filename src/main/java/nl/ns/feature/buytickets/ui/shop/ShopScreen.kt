/*
 * Renders the ticket shop screen. ShopScreen gets a ShopViewModel from Koin, collects its state
 * and picks one of three bodies inside the shared BuyTicketsScaffold. The open state goes to
 * ShopContent, which lays out each category's propositions, a co-travel discount item and season
 * tickets. User actions are bundled into a ShopInteraction and routed back to view model methods.
 * The error state shows an empty state with a retry button, and the loading state shows
 * placeholder content.
 */
package nl.ns.feature.buytickets.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.buytickets.R
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.feature.buytickets.ui.common.EmptyStateContent
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun ShopScreen(bottomNavigationManager: BottomNavigationManager) {
    // koinViewModel stores the instance in the current ViewModelStoreOwner, so the same view model
    // survives recomposition and configuration changes.
    val viewModel = koinViewModel<ShopViewModel>()
    // Collection pauses while the lifecycle is below STARTED. Because state is a delegated
    // property, Kotlin cannot smart-cast it inside the when branches.
    val state by viewModel.state.collectAsStateWithLifecycle()

    BuyTicketsScaffold(
        bottomNavigationManager,
        title = stringResource(R.string.shop_title),
        onNavigationClick = viewModel::onNavigationBackClick
    ) {
        // Each state value selects exactly one body, and the back action in the scaffold stays the
        // same across all of them.
        when (state) {
            is ShopViewModel.State.ShopOpen -> {
                // An explicit cast is needed because a delegated property cannot be smart-cast,
                // even inside the matching is branch.
                ShopContent(
                    content = state as ShopViewModel.State.ShopOpen,
                    interaction = ShopInteraction(
                        onPropositionClicked = viewModel::onPropositionClicked,
                        onPropositionReadMoreClicked = viewModel::onReadMorePropositionClicked,
                        onGoToCoTravelDiscountClicked = viewModel::onGoToCoTravelDiscountClicked,
                        onGoToSeasonTicketClicked = viewModel::onGoToSeasonTicketClicked,
                        onOrderOnWebClicked = viewModel::onOrderOnWebClicked
                    ),
                )
            }

            is ShopViewModel.State.Error -> {
                // Retrying hands control back to the view model, which is expected to emit a new
                // state that recomposes this when.
                EmptyStateContent(
                    onButtonClick = viewModel::onTryAgainClicked,
                )
            }

            is ShopViewModel.State.Loading -> {
                ShopLoadingContent()
            }
        }
    }
}

@Composable
private fun ShopContent(
    content: ShopViewModel.State.ShopOpen,
    interaction: ShopInteraction,
) {
    // The scroll position is remembered across recompositions, so a state update does not jump the
    // list back to the top.
    val scrollState = rememberScrollState()
    // The outer column only supplies the background and the 16dp side padding, while the inner
    // column does the scrolling.
    Column(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundBase)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // This spacer has zero size, but spacedBy still puts 24dp before the first heading,
            // which gives the list a top gap.
            Spacer(modifier = Modifier)
            // The index is used only to decide where the co-travel discount item goes.
            content.categories.forEachIndexed { index, category ->
                NesHeading(
                    category.title,
                    color = NesTokens.colors.contentTextDefault,
                    style = NesTypography.headingBold4xl,
                )
                category.propositions.forEach { proposition ->
                    ShopItemProposition(
                        proposition.eticketCode,
                        proposition.title,
                        proposition.subtitle,
                        proposition.priceText,
                        proposition.cataloguePrice.toInt(),
                        proposition.buyOnWebUrl != null,
                        interaction.onOrderOnWebClicked,
                        interaction.onPropositionClicked,
                        interaction.onPropositionReadMoreClicked,
                    )
                }
                // The co-travel discount is only offered below the first category
                if (index == 0) {
                    ShopItemCoTravelDiscount(interaction.onGoToCoTravelDiscountClicked)
                }
                category.seasonTicketPropositions.forEach { proposition ->
                    ShopItemSeasonTicket(
                        proposition.eticketCode,
                        proposition.title,
                        proposition.subtitle,
                    ) {
                        // The proposition's eticketCode is passed along so the view model knows
                        // which season ticket was chosen.
                        interaction.onGoToSeasonTicketClicked(proposition.eticketCode)
                    }
                }
            }
            // Together with the 24dp added by spacedBy before it, this leaves 48dp below the last
            // item.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@PreviewDayNight
@Composable
fun ShopScreenPreview() {
    NesTheme {
    }
}
