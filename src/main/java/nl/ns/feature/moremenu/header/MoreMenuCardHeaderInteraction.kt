/*
 * Single callback that both more-menu screen interactions extend, carrying a CardHeaderClickEvent.
 */
package nl.ns.feature.moremenu.header

/**
 * Taps on the card header of the more menu.
 */
interface MoreMenuCardHeaderInteraction {
    fun onCardHeaderItemClick(cardHeaderClickEvent: CardHeaderClickEvent)
}
