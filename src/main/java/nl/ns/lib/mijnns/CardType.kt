/*
 * Adding a constant here means every when over CardType with no else, such as toXNSCardType, must
 * handle it before the code compiles.
 */
package nl.ns.lib.mijnns

/**
 * The kinds of card a user can hold in the account: OV-chipkaart and OV pas, each as consumer or
 * business card, and a contactless payment card (EMV).
 */
enum class CardType {
    OV_CHIPCARD_CONSUMER,
    OV_CHIPCARD_BUSINESS,
    EMV,
    OV_PAS_CONSUMER,
    OV_PAS_BUSINESS,
}
