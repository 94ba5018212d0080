/*
 * Converts between the selector's CardModel and the domain EligibleCoTravelCodeCard in both
 * directions; the selected flag is not carried over.
 */
@file:JvmName("CardModelKt")

package nl.ns.feature.cotraveldiscount.usecode.cardselector.model

import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard

/**
 * Arguments are positional, so their order must match the EligibleCoTravelCodeCard constructor.
 */
fun CardModel.toEligibleCoTravelCodeCard() = EligibleCoTravelCodeCard(description, identifier, isDiscountActive)

/**
 * Takes productDescription as description and number as identifier, so every resulting card starts
 * unselected.
 */
fun List<EligibleCoTravelCodeCard>.toSelectableCards() = SelectableCards(this.map { card ->
    CardModel(card.productDescription, card.number, card.isDiscountActive)
})
