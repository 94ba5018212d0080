/*
 * Renders a scrollable full-screen modal where the user picks one card from State.cards and
 * confirms the choice. Each card becomes a radio row whose tap passes that card to
 * interaction.onCardSelected. The screen holds no selection of its own: what shows as selected
 * comes only from each card's selected flag in state, so a tap changes nothing visibly until the
 * caller supplies new state. Close and confirm clicks go straight to the interaction callbacks.
 * Rows get tags based on their position and the confirm button gets a fixed tag, so UI tests can
 * find them.
 */
package nl.ns.plugin.cotraveldiscount.usecode.cardselector

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.cotraveldiscount.domain.formatAsOvCardNumber
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.ui.CoTravelDiscountFullScreenModalScaffold
import nl.ns.plugin.cotraveldiscount.usecode.travelmethod.RadioButton

const val CARD_SELECTOR_CONFIRM_BUTTON_TEST_TAG = "CARD_SELECTOR_CONFIRM_BUTTON"

/**
 * Builds a tag from the row's position in the list, e.g. index 1 gives "CARD_SELECTOR_1", so tags
 * follow list order rather than card identity.
 */
fun CARD_SELECTOR_TEST_TAG(index: Int) = "CARD_SELECTOR_$index"

@SuppressLint("DesignSystem")
@Composable
fun CoTravelDiscountCardSelectorScreen(
    modifier: Modifier = Modifier,
    state: State,
    interaction: CoTravelDiscountCardSelectorScreenInteraction = CoTravelDiscountCardSelectorScreenInteraction(),
) {
    CoTravelDiscountFullScreenModalScaffold(
        modifier = modifier,
        onCloseClicked = interaction.onCloseClicked,
    ) {
        // Vertical scrolling keeps the confirm button reachable inside the modal when the card
        // list is longer than the screen.
        Column(
            modifier =
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderSection()
            // Rows keep the order of state.cards, and the same index feeds the row's test tag.
            state.cards.forEachIndexed { index, card ->
                val disabledText =
                    if (card.isDiscountActive) {
                        stringResource(R.string.co_travel_discount_card_already_active)
                    } else {
                        null
                    }

                RadioButton(
                    modifier = Modifier.testTag(CARD_SELECTOR_TEST_TAG(index)),
                    text = card.description,
                    subtext = card.identifier.formatAsOvCardNumber(),
                    selected = card.selected,
                    stickerText = disabledText,
                ) { interaction.onCardSelected(card) }
            }

            // Confirm takes no card argument; the receiver has to work out for itself which card
            // is selected.
            NesButton(
                modifier = Modifier.testTag(CARD_SELECTOR_CONFIRM_BUTTON_TEST_TAG),
                text = stringResource(R.string.co_travel_discount_travel_selection_confirm_button_text),
                onClick = interaction.onConfirmClicked,
            )
        }
    }
}

@Composable
private fun HeaderSection(modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(R.string.co_travel_discount_card_selection_title),
            style = NesTypography.headingBold3xl,
        )
        NesText(
            text = stringResource(R.string.co_travel_discount_card_selection_description),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase,
        )
    }
}
