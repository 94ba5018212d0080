/*
 * Renders the products tab. ProductsScreen gets ProductsViewModel from Koin, collects its screen
 * state and its UI settings as two flows, and passes both to ProductsContent. It also passes a
 * ProductsInteraction bundle of the view model's handlers. ProductsContent draws one scrolling
 * column. The my-tickets, season-tickets and door-to-door sections are always present and depend
 * only on the settings. The middle part switches on the view-model state between a loading
 * placeholder, an error message with retry, and the train-ticket and supplement sections. Every
 * section sends its collapse toggle to the same shared callback.
 */
package nl.ns.feature.products.ui.products

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.products.R
import nl.ns.feature.products.domain.model.ProductsUiSettings
import nl.ns.feature.products.domain.model.PropositionCategory
import nl.ns.feature.products.domain.model.SectionState
import nl.ns.feature.products.ui.common.ProductsScaffold
import nl.ns.feature.products.ui.products.components.DoorToDoorSection
import nl.ns.feature.products.ui.products.components.MyTicketsSection
import nl.ns.feature.products.ui.products.components.ProductsLoadingContent
import nl.ns.feature.products.ui.products.components.SeasonTicketsSection
import nl.ns.feature.products.ui.products.components.SupplementsSection
import nl.ns.feature.products.ui.products.components.TrainTicketsSection
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import org.koin.androidx.compose.koinViewModel

@Composable
fun ProductsScreen(
    bottomNavigationManager: BottomNavigationManager,
) {
    // koinViewModel scopes the view model to the current ViewModelStoreOwner, so recompositions
    // reuse the same instance and its flows.
    val model = koinViewModel<ProductsViewModel>()
    // Collection pauses while the lifecycle is below STARTED, and reading .value inside the
    // scaffold lambda makes the content recompose on each new state.
    val viewState = model.state.collectAsStateWithLifecycle()

    // Settings are collected separately from the state, so a collapse toggle can update the
    // sections without changing the loading, error or content branch.
    val uiSettings = model.productsUiSettings.collectAsStateWithLifecycle()

    ProductsScaffold(
        bottomNavigationManager,
        stringResource(R.string.products_title),
        NesTokens.colors.contentBackgroundBase,
    ) {
        // The method references are bound to this model instance, so each click goes straight to
        // the view model.
        ProductsContent(
            state = viewState.value,
            settings = uiSettings.value,
            interaction = ProductsInteraction(
                onPropositionClicked = model::onPropositionClicked,
                onPropositionReadMoreClicked = model::onReadMorePropositionClicked,
                onGoToCoTravelDiscountClicked = model::onGoToCoTravelDiscountClicked,
                onOrderOnWebClicked = model::onOrderOnWebClicked,
                onNsFlexTicketClicked = model::onNsFlexClicked,
                onTaxiClicked = model::onTaxiClicked,
                onModalityClicked = model::onModalityClicked,
                onMyTicketsClicked = model::onMyTicketsClicked,
                onCollapsibleButtonClicked = model::onCollapsibleButtonClicked,
                onTryAgainClicked = model::onTryAgainClicked,
            ),
        )
    }
}

@Composable
private fun InlineMessage(onTryAgain: () -> Unit) {
    // The error message is shown with the generic error title and button text, plus the
    // products-specific message.
    NesMessageInline(
        NesMessageInlineType.Error,
        stringResource(R.string.generic_error_title),
        stringResource(R.string.products_propositions_generic_error_message),
        stringResource(R.string.generic_error_button_text),
    ) {
        // The trailing lambda only forwards to onTryAgain, which ProductsContent wires to the view
        // model's onTryAgainClicked.
        onTryAgain()
    }
}

@Composable
internal fun ProductsContent(
    state: ProductsViewModel.State,
    settings: ProductsUiSettings,
    interaction: ProductsInteraction,
) {
    // The scroll position is remembered across recompositions, so a state change from loading to
    // content keeps the user's offset.
    val scrollState = rememberScrollState()

    // The outer column holds the fixed 16 dp side padding, and the scrolling happens in the inner
    // column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // spacedBy puts 24 dp between consecutive children, and each section's own padding adds to
        // that gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // This zero-size spacer is still a child, so spacedBy leaves a 24 dp gap above the
            // first section.
            Spacer(modifier = Modifier)

            // The 8 dp bottom padding plus the 24 dp spacing gives 32 dp before the middle part.
            MyTicketsSection(
                modifier = Modifier.padding(bottom = 8.dp),
                state = settings.myTicketsSectionState,
                onCollapsibleButtonClicked = interaction.onCollapsibleButtonClicked,
                onClick = interaction.onMyTicketsClicked,
            )

            // Only this middle part depends on the view-model state; the sections around it render
            // in every state.
            when (state) {
                is ProductsViewModel.State.Loading -> ProductsLoadingContent()

                is ProductsViewModel.State.Error -> InlineMessage(onTryAgain = interaction.onTryAgainClicked)

                is ProductsViewModel.State.Content -> {
                    Propositions(
                        categories = state.categories,
                        trainTicketsState = settings.trainTicketsSectionState,
                        supplementsState = settings.supplementsSectionState,
                        interaction = interaction,
                    )
                }
            }

            // Season tickets reuse the NS Flex handler as their click action.
            SeasonTicketsSection(
                modifier = Modifier.padding(top = 8.dp),
                state = settings.seasonTicketsSectionState,
                onCollapsibleButtonClicked = interaction.onCollapsibleButtonClicked,
                onSeasonTicketsClicked = interaction.onNsFlexTicketClicked,
            )

            DoorToDoorSection(
                modifier = Modifier.padding(top = 8.dp),
                state = settings.doorToDoorSectionState,
                onCollapsibleButtonClicked = interaction.onCollapsibleButtonClicked,
                onTaxiClicked = interaction.onTaxiClicked,
                onModalityClicked = interaction.onModalityClicked,
            )

            // Together with the 24 dp spacing before it, this leaves 48 dp of scrollable space
            // below the door-to-door section.
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Each preview wraps one canned screen setup in NesTheme, and PreviewDayNight renders it in both
 * day and night modes.
 */
@Composable
@PreviewDayNight
fun ProductsScreenCollapsedPreview() {
    NesTheme {
        composeContentCollapsed()
    }
}

@Composable
@PreviewDayNight
fun ProductsScreenErrorPreview() {
    NesTheme {
        composeErrorState()
    }
}

@Composable
@PreviewDayNight
fun ProductsScreenExpandedPreview() {
    NesTheme {
        composeContentExpanded()
    }
}

@Composable
@PreviewDayNight
fun ProductsScreenLoadingPreview() {
    NesTheme {
        composeLoadingState()
    }
}

@Composable
@PreviewDayNight
fun ProductsScreenMixPreview() {
    NesTheme {
        composeContentMixed()
    }
}

/**
 * Emits two sections straight into the caller's column, so spacedBy also separates them. The
 * train-ticket section takes the first category and the supplement section takes the last, so the
 * list needs at least one entry, because first() throws on an empty list. With exactly one
 * category, both sections show that same category.
 */
@Composable
private fun Propositions(
    categories: List<PropositionCategory>,
    trainTicketsState: SectionState,
    supplementsState: SectionState,
    interaction: ProductsInteraction,
) {
    // Train Tickets
    TrainTicketsSection(
        category = categories.first(),
        state = trainTicketsState,
        onCollapsibleButtonClicked = interaction.onCollapsibleButtonClicked,
        onOrderButtonClicked = interaction.onPropositionClicked,
        onReadMoreClicked = interaction.onPropositionReadMoreClicked,
        onOrderOnWebClicked = interaction.onOrderOnWebClicked,
        onGoToCoTravelDiscountClicked = interaction.onGoToCoTravelDiscountClicked,
    )

    // Supplements
    SupplementsSection(
        category = categories.last(),
        state = supplementsState,
        onCollapsibleButtonClicked = interaction.onCollapsibleButtonClicked,
        onOrderButtonClicked = interaction.onPropositionClicked,
        onReadMoreClicked = interaction.onPropositionReadMoreClicked,
        onOrderOnWebClicked = interaction.onOrderOnWebClicked,
    )
}
