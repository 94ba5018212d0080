/*
 * Maps cards between the domain type and the selector model, copying description, number and
 * discount flag.
 */
@file:JvmName("CardModelKt")

package nl.ns.plugin.cotraveldiscount.usecode.cardselector.model

import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard

/**
 * The selected flag is not passed on.
 */
internal fun CardModel.toEligibleCoTravelCodeCard(): EligibleCoTravelCodeCard {
    return EligibleCoTravelCodeCard(
        productDescription = description,
        number = identifier,
        isDiscountActive = isDiscountActive,
    )
}

internal fun List<EligibleCoTravelCodeCard>.toSelectableCards(): SelectableCards {
    // Every model starts unselected; an empty list yields empty SelectableCards.
    val cardModels = map { eligibleCoTravelCodeCard ->
        CardModel(
            description = eligibleCoTravelCodeCard.productDescription,
            identifier = eligibleCoTravelCodeCard.number,
            isDiscountActive = eligibleCoTravelCodeCard.isDiscountActive,
        )
    }
    return SelectableCards(cardModels)
}
