/*
 * Bundles the card selector's close and card-choice callbacks, both of which do nothing by
 * default.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

import nl.ns.plugin.taxi.booking.domain.model.CardSelectorCard

public data class CardSelectorInteraction(
    val cardSelectorClosed: () -> Unit = {},
    val onChooseCardClicked: (card: CardSelectorCard) -> Unit = {},
)
