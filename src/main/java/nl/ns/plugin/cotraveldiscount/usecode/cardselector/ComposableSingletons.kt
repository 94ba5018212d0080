/*
 * Supplies a preview lambda that draws the card selector with two sample cards: one is selected,
 * and the other has an active discount, so it shows the sticker label. It uses the screen's
 * default interaction, and the state is built directly here, so the preview shows a fixed
 * selection.
 */
package nl.ns.plugin.cotraveldiscount.usecode.cardselector

import androidx.compose.runtime.Composable
import nl.ns.plugin.cotraveldiscount.usecode.cardselector.model.CardModel

internal object ComposableSingletons {
    val previewLambda: @Composable () -> Unit = {
        val cards =
            listOf(
                CardModel(
                    description = "NS Flex Weekend Vrij",
                    identifier = "3528000001240248",
                    isDiscountActive = false,
                    selected = true,
                ),
                CardModel(
                    description = "NS Flex Altijd Vrij",
                    identifier = "3528000001240249",
                    isDiscountActive = true,
                    selected = false,
                ),
            )

        CoTravelDiscountCardSelectorScreen(state = State(cards = cards))
    }
}
