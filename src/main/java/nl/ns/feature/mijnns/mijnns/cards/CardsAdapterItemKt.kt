/*
 * Maps a list row type back to the library CardType. ADD_CARD has no card behind it, so it yields
 * null, and callers must handle that case.
 */
@file:JvmName("CardsAdapterItemKt")

package nl.ns.feature.mijnns.mijnns.cards

import nl.ns.lib.mijnns.CardType

fun CardsAdapterType.toCardType(): CardType? = when (this) {
    CardsAdapterType.CONSUMER -> CardType.OV_CHIPCARD_CONSUMER
    CardsAdapterType.BUSINESS -> CardType.OV_CHIPCARD_BUSINESS
    CardsAdapterType.OVPAY -> CardType.EMV
    CardsAdapterType.OV_PAS_CONSUMER -> CardType.OV_PAS_CONSUMER
    CardsAdapterType.OV_PAS_BUSINESS -> CardType.OV_PAS_BUSINESS
    CardsAdapterType.ADD_CARD -> null
}
