/*
 * Builds the Compose screen that lists a user's OV-chipcards. CardListScreen picks what to draw
 * from the view-model state and places it inside a themed scaffold with a top app bar and a bottom
 * navigation bar. When the state is Success, it hands the cards to CardListContent, which stacks a
 * default-card section and, if there are any, an other-cards section, each titled by
 * CardSectionHeader. Every click is forwarded to CardListInteraction, and the bottom bar's state
 * comes from the BottomNavigationManager. The previews pass in fixed states, a no-op interaction
 * and a fake manager backed by a MutableStateFlow.
 */
package nl.ns.feature.mijnns.redesign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.mijnns.cards.NSCard
import nl.ns.feature.mijnns.mijnns.R
import nl.ns.framework.localization.content.R.string as strings
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Holds no state of its own: it draws whatever state it receives and sends back arrow, add-card
 * and bottom-bar events to the interaction and the manager it was given.
 */
@Composable
internal fun CardListScreen(
    state: CardListViewModel.State,
    interaction: CardListInteraction,
    bottomNavigationManager: BottomNavigationManager
) {
    NesTheme {
        // Only the horizontal sides of the safe-drawing insets are passed as content insets. Each
        // content branch must apply contentPadding itself, so that the loader and the list stay
        // clear of the bars.
        MainScaffold(
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
            topBar = {
                NesTextTopAppBar(
                    title = stringResource(strings.more_menu_header_cards),
                    showBackButton = true,
                    onBackClick = interaction::goBack,
                    actions = {
                        NesButton(
                            text = stringResource(strings.mijn_ns_add_ovpas_button_add),
                            onClick = interaction::addCard,
                        )
                    },
                )
            },
            bottomBar = {
                val bottomNavigationBarState by bottomNavigationManager.observeBottomNavigationBarState()
                BottomNavigationBar(
                    state = bottomNavigationBarState,
                    interaction = bottomNavigationManager,
                )
            },
            backgroundColor = NesTokens.colors.contentBackgroundDefault,
            content = { contentPadding ->
                when (state) {
                    is CardListViewModel.State.Loading -> Box(
                        modifier = Modifier
                            .padding(contentPadding)
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The Box fills all of the padded content area, so the loader sits in the
                        // middle of the space between the bars.
                        NesLoader()
                    }

                    is CardListViewModel.State.Success -> CardListContent(
                        defaultCard = state.defaultCard,
                        otherCards = state.otherCards,
                        interaction = interaction,
                        contentPadding = contentPadding
                    )

                    // Nothing is shown for the error state
                    is CardListViewModel.State.Error -> Unit
                }
            },
        )
    }
}

/**
 * The Error state draws no content, so this preview shows only the background, the top bar and the
 * bottom bar with the More tab selected.
 */
@PreviewDayNight
@Composable
fun CardListScreenErrorPreview() {
    CardListScreen(
        state = CardListViewModel.State.Error,
        interaction = previewInteraction,
        bottomNavigationManager = fakeBottomNavigationManager(Tab.More),
    )
}

@PreviewDayNight
@Composable
fun CardListScreenLoadingPreview() {
    CardListScreen(
        state = CardListViewModel.State.Loading,
        interaction = previewInteraction,
        bottomNavigationManager = fakeBottomNavigationManager(Tab.More),
    )
}

/**
 * Sets up one default card and two other cards of different types. They share a card number and
 * differ in name and type, so the layout of both sections can be checked.
 */
@Preview(showBackground = true)
@Composable
fun CardListScreenPreview() {
    val defaultCard = MyOvChipcard(
        type = MyOvChipcard.OvChipcardType.CONSUMER,
        cardNumber = "1234567890",
        autoImported = false,
        customName = "Dummy Card",
        isFavorite = true,
    )
    val otherCard1 = MyOvChipcard(
        type = MyOvChipcard.OvChipcardType.BUSINESS,
        cardNumber = "1234567890",
        autoImported = false,
        customName = "Dummy Card 1",
        isFavorite = false,
    )
    val otherCard2 = MyOvChipcard(
        type = MyOvChipcard.OvChipcardType.OVPAY,
        cardNumber = "1234567890",
        autoImported = false,
        customName = "Dummy Card 2",
        isFavorite = false,
    )

    NesTheme {
        CardListScreen(
            state = CardListViewModel.State.Success(
                defaultCard = defaultCard,
                otherCards = listOf(otherCard1, otherCard2)
            ),
            interaction = previewInteraction,
            bottomNavigationManager = fakeBottomNavigationManager(Tab.More),
        )
    }
}

/**
 * selectedTabFlow holds the current tab, and tabFlow maps each value into a
 * BottomNavigationBarState. When setSelectedTab writes to the flow, any observer recomposes with
 * the new selection. The click handlers do nothing.
 */
private fun fakeBottomNavigationManager(selectedTab: Tab) =
    object : BottomNavigationManager {
        private val selectedTabFlow = MutableStateFlow(selectedTab)
        private val tabFlow: Flow<BottomNavigationBarState> =
            selectedTabFlow.map { BottomNavigationBarState(selectedTab = it) }
        override fun setSelectedTab(tab: Tab) {
            selectedTabFlow.value = tab
        }
        override fun disableActiveBookingMessage() {}
        override fun onTabClick(tab: Tab) {}
        override fun onActiveBookingMessageClick() {}
        @Composable
        override fun observeBottomNavigationBarState(): State<BottomNavigationBarState> {
            // The initial value is built from the tab passed to the factory, for example Tab.More,
            // so the bar shows that selection before the flow's first emission is collected.
            return tabFlow.collectAsState(BottomNavigationBarState(selectedTab))
        }
    }

/**
 * A shared no-op implementation, so the previews can render without a view model.
 */
val previewInteraction: CardListInteraction = object : CardListInteraction {
    override fun addCard() {}
    override fun changeDefaultCard() {}
    override fun goBack() {}
    override fun openMijnNS(card: MyOvChipcard) {}
}

/**
 * Items appear in this order: a top spacer, the default-card header, the default card with its
 * pin, and then, only when otherCards is non-empty, a second header, one card per entry and a
 * bottom spacer.
 */
@Composable
internal fun CardListContent(
    defaultCard: MyOvChipcard,
    otherCards: List<MyOvChipcard>,
    interaction: CardListInteraction,
    contentPadding: PaddingValues
) {
    // The scaffold padding is applied first and the 16dp horizontal margin is added inside it.
    // spacedBy puts 16dp between every pair of adjacent items, spacers included.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // With the 16dp item spacing, this 4dp spacer places the first header 20dp below the top
        // of the padded area.
        item {
            Spacer(Modifier.height(4.dp))
        }
        item {
            CardSectionHeader(
                title = stringResource(R.string.card_list_default_card_header),
                actionText = stringResource(R.string.card_list_default_card_button_change),
                onActionClick = { interaction.changeDefaultCard() },
                shortDescription = stringResource(R.string.card_list_default_card_short_description)
            )
        }
        item {
            // The card and the icon box overlap in the same Box. The inner box fills the width
            // with 8dp padding and aligns top-end, which puts the pin 8dp in from the card's
            // top-right corner.
            Box(contentAlignment = Alignment.TopStart) {
                NSCard(
                    card = defaultCard,
                    onClick = { interaction.openMijnNS(defaultCard) }
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Color.Unspecified leaves the drawable's own colours untouched instead of
                    // tinting it.
                    NesIcon(R.drawable.ic_pin_default_card, tint = Color.Unspecified)
                }
            }
        }
        // When the list is empty, the header, the cards and the trailing spacer are all left out,
        // so the list ends at the default card.
        if (otherCards.isNotEmpty()) {
            item {
                CardSectionHeader(title = stringResource(R.string.card_list_other_cards_header))
            }
            items(otherCards) { card ->
                NSCard(card = card, onClick = { interaction.openMijnNS(card) })
            }
            // Together with the 16dp spacing, this adds 72dp below the last card. It only exists
            // when there are other cards.
            item {
                Spacer(Modifier.height(56.dp))
            }
        }
    }
}

/**
 * Draws a heading row with an optional action label on the right, and an optional description
 * beneath it.
 */
@Composable
private fun CardSectionHeader(
    title: String,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    shortDescription: String? = null,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NesText(title, style = NesTokens.typography.heading4)

            // The action is drawn only when both the text and the callback are non-null. If just
            // one of them is given, the row shows only the title.
            if (actionText != null && onActionClick != null) {
                NesText(
                    text = actionText,
                    style = NesTokens.typography.labelDefault,
                    modifier = Modifier.clickable(onClick = onActionClick)
                )
            }
        }
        // The description goes under the row with a 4dp gap above it. When it is null, the header
        // is just the row.
        if (shortDescription != null) {
            NesText(
                text = shortDescription,
                style = NesTokens.typography.footnote,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}
