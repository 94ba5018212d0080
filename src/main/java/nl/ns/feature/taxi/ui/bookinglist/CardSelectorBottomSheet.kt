/*
 * Shows a bottom-sheet list of business cards where the user picks one and confirms the choice.
 * The main composable holds the current choice in remembered local state, seeded from the card
 * flagged as selected. Tapping a row only changes that local state. The interaction hears nothing
 * until the button is pressed, which passes the chosen card on, or until the header's close action
 * calls cardSelectorClosed. Rows count as selected by matching cardNumber.
 */
package nl.ns.feature.taxi.ui.bookinglist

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

import nl.ns.feature.taxi.domain.model.BookingListCardSelector
import nl.ns.feature.taxi.domain.model.CardSelectorCard
import nl.ns.feature.taxi.ui.common.BusinessCardWithGenericNumber
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.components.sheet.NesBottomSheetHeader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * The remembered choice has no keys, so a new cardSelector passed in later does not reset it while
 * this composable stays in composition.
 */
@Composable
fun CardSelectorBottomSheetContent(
    cardSelector: BookingListCardSelector,
    interaction: CardSelectorInteraction,
) {
    // Starts with the preselected card; throws if no card is marked as selected
    var selectedCard by remember { mutableStateOf(cardSelector.cards.first { it.isSelected }) }

    // Only the bottom safe-drawing inset is applied, which keeps the confirm button clear of the
    // bottom system area; the top edge gets no inset.
    Column(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BottomSheetHandle()
        NesBottomSheetHeader(
            header = cardSelector.title,
            description = cardSelector.text,
            onClose = { interaction.cardSelectorClosed() },
        )
        // weight(1f, fill = false) lets the list shrink to its content but never grow past the
        // height left over. With many cards the header and button stay on screen and the list
        // scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Selection compares card numbers, not objects, so any card sharing selectedCard's
            // number is drawn as selected. Only the tapped card object is sent on confirm.
            items(cardSelector.cards) { card ->
                BusinessCardItem(
                    card = card,
                    selected = card.cardNumber == selectedCard.cardNumber,
                    onClick = { selectedCard = card },
                )
            }
        }
        // Confirm reports whatever card is in local state, which is the preselected card if the
        // user never tapped a row.
        NesButton(
            modifier = Modifier.padding(bottom = 12.dp),
            text = cardSelector.button.text,
            onClick = { interaction.onChooseCardClicked(selectedCard) },
        )
    }
}

// Small rounded drag handle shown at the top of the sheet
@Composable
private fun BottomSheetHandle() {
    // Clipping before sizing gives the 40×4 dp bar 2 dp corners, half its height, so its ends are
    // fully rounded.
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .clip(RoundedCornerShape(2.dp))
            .size(40.dp, 4.dp)
            .background(color = NesTokens.colors.contentBorderAlphaDefault),
    )
}

@Composable
private fun BusinessCardItem(
    card: CardSelectorCard,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Role.RadioButton lets accessibility services announce each row as one option in a single
    // choice.
    NesSelectable(
        selected = selected,
        onClick = onClick,
        role = Role.RadioButton,
        content = {
            Row(
                modifier = Modifier.padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text the width left over after the card image, which pushes
                // the image to the row's end.
                NesListItem(
                    heading = card.title,
                    modifier = Modifier.weight(1f),
                    subheading = card.formattedCardNumber,
                )
                BusinessCardWithGenericNumber(
                    modifier = Modifier.padding(end = 16.dp),
                    number = card.cardNumber,
                )
            }
        },
    )
}

@PreviewDayNight
@Composable
fun CardSelectorBottomSheetContentPreview() {
    // The preview only sets up the theme and draws no content.
    NesTheme {
    }
}
