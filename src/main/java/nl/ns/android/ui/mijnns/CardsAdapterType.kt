/*
 * Row kinds for the cards list; the mapper never produces ADD_CARD.
 */
package nl.ns.android.ui.mijnns

enum class CardsAdapterType {
    CONSUMER,
    BUSINESS,
    OVPAY,
    OV_PAS_CONSUMER,
    ADD_CARD,
}
