/*
 * Groups the card, balance, check-in/check-out and product items shown together.
 */
package nl.ns.component.mijnns.cards

internal data class CardState(
    val card: Item.Card,
    val balance: Item.Balance,
    val checkInCheckOut: Item.CheckInCheckOut,
    val product: Item.Product,
)
