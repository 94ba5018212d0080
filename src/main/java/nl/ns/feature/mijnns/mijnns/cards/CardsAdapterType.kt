/*
 * Adapter item kinds for the card list, split by card family and by consumer or business account.
 */
package nl.ns.feature.mijnns.mijnns.cards

/**
 * The kinds of tile in the card list. ADD_CARD is the trailing tile that adds a card and has no
 * card type counterpart.
 */
enum class CardsAdapterType {
    CONSUMER,
    BUSINESS,
    OVPAY,
    OV_PAS_CONSUMER,
    OV_PAS_BUSINESS,
    ADD_CARD,
}
