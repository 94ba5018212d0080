/*
 * Maps each card-header click to the MijnNS destination it opens, plus an analytics tag; every
 * case here passes an empty tag.
 */
package nl.ns.feature.moremenu.redesign.header

import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.MijnNSDestination

internal sealed class CardHeaderClickEvent(
    val destination: Destination,
    val analyticsTag: String
) {
    data object AddCard : CardHeaderClickEvent(MijnNSDestination.AddCard, "")
    data object AllCards : CardHeaderClickEvent(MijnNSDestination.AllCards, "")
    /**
     * Unlike the other cases, the destination is built per instance from the clicked card's id.
     */
    data class Card(val cardId: String) :
        CardHeaderClickEvent(MijnNSDestination.Card(cardId), "")

    data object Login :
        CardHeaderClickEvent(MijnNSDestination.Login(), "")
}
