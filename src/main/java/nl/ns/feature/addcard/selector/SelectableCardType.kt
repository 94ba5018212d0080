/*
 * Card kinds offered for adding; the view model decides which of them are shown.
 */
package nl.ns.feature.addcard.selector

/**
 * The kinds of card a user can choose to add: an OV-chipkaart, an OV-pas or a payment card (EMV).
 */
enum class SelectableCardType {
    OVCP,
    OVPAS,
    EMV,
}
