/*
 * Maps each library CardType to its list row type. The when has no else, so adding a CardType
 * stops compilation until a branch exists. It inverts toCardType for every type except ADD_CARD.
 */
@file:JvmName("CardsAdapterItemMapperKt")

package nl.ns.feature.mijnns.mijnns.cards

import nl.ns.lib.mijnns.CardType

fun CardType.toCardsAdapterType(): CardsAdapterType = when (this) {
    CardType.OV_CHIPCARD_CONSUMER -> CardsAdapterType.CONSUMER
    CardType.OV_CHIPCARD_BUSINESS -> CardsAdapterType.BUSINESS
    CardType.EMV -> CardsAdapterType.OVPAY
    CardType.OV_PAS_CONSUMER -> CardsAdapterType.OV_PAS_CONSUMER
    CardType.OV_PAS_BUSINESS -> CardsAdapterType.OV_PAS_BUSINESS
}
