/*
 * Renders a bottom sheet where the user picks one business card from a list and confirms it with a
 * button. The sheet keeps the pending choice in local Compose state, seeded from the card flagged
 * as selected in the domain model. Tapping a row only changes that local state. The interaction
 * callbacks fire only when the header's icon or the confirm button is pressed.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.components.sheet.NesBottomSheetHeader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.plugin.taxi.booking.domain.model.BookingListCardSelector
import nl.ns.plugin.taxi.booking.domain.model.CardSelectorCard
import nl.ns.plugin.taxi.booking.ui.common.BusinessCardWithGenericNumber

@Composable
internal fun CardSelectorBottomSheetContent(
    cardSelector: BookingListCardSelector,
    interaction: CardSelectorInteraction
) {
    // The first call throws if no card in cardSelector.cards has isSelected set, so the model must
    // mark at least one card. The remember call has no keys, so the local choice survives
    // recomposition even if a new cardSelector is passed in later.
    var selectedCard by remember {
        mutableStateOf(
            cardSelector.cards.first { it.isSelected }
        )
    }
    // Bottom-only safe-drawing insets keep the button above the system navigation area without
    // adding top or side insets.
    Column(
        modifier = Modifier
            .windowInsetsPadding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Bottom
                )
            )
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(space = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BottomSheetHandle()
        // Closing through the header icon reports no card, so any row tapped since opening is
        // dropped.
        NesBottomSheetHeader(
            title = cardSelector.title,
            subtitle = cardSelector.text,
            onIconClick = {
                interaction.cardSelectorClosed()
            }
        )
        // A weight with fill set to false lets the list shrink to its content but caps it at the
        // remaining height, so a long list scrolls instead of pushing the button off screen.
        LazyColumn(
            modifier = Modifier.weight(weight = 1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Rows are matched by cardNumber rather than object identity, so every card sharing
            // the chosen number shows as checked.
            items(cardSelector.cards) { businessCard ->
                BusinessCardItem(
                    businessCard,
                    selected = businessCard.cardNumber == selectedCard.cardNumber,
                    onClick = { selectedCard = businessCard }
                )
            }
        }
        // If the user never taps a row, this passes the card that was initially flagged as
        // selected.
        NesButton(
            text = cardSelector.button.text,
            modifier = Modifier.padding(bottom = 12.dp),
            onClick = {
                interaction.onChooseCardClicked(selectedCard)
            }
        )
    }
}

@PreviewDayNight
@Composable
fun CardSelectorBottomSheetContentPreview() {
    NesTheme(
        content = {
            CardSelectorBottomSheetContentPreview()
        }
    )
}

@Composable
private fun BottomSheetHandle() {
    // The clip comes before the background, so the 40 by 4 dp bar is drawn with rounded corners.
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .clip(RoundedCornerShape(2.dp))
            .size(width = 40.dp, height = 4.dp)
            .background(NesTokens.colors.contentBorderAlphaDefault)
    )
}

@Composable
private fun BusinessCardItem(
    card: CardSelectorCard,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The RadioButton role tells accessibility services that each row is one option in a
    // single-choice group.
    NesSelectable(
        checked = selected,
        onClick = onClick,
        role = Role.RadioButton
    ) {
        Row(
            modifier = Modifier.padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the text all the width the card image does not use, which keeps the
            // image at the row's end.
            NesListItem(
                label = card.title,
                subtitle = card.formattedCardNumber,
                modifier = Modifier.weight(1f)
            )
            BusinessCardWithGenericNumber(
                modifier = Modifier.padding(end = 16.dp),
                genericNumber = card.cardNumber
            )
        }
    }
}
