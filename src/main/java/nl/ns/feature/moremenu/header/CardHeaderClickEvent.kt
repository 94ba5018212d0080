/*
 * Models each click the card header can emit as a closed set of cases. Every case fixes its
 * navigation destination and analytics tag when it is built, so a handler can read both from the
 * base class without branching on the case.
 */
package nl.ns.feature.moremenu.header

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.MijnNSDestination

sealed class CardHeaderClickEvent(
    val destination: Destination,
    val analyticsTag: String,
) {
    @StabilityInferred(parameters = 0)
    data object Login : CardHeaderClickEvent(MijnNSDestination.Login(), analyticsTag = "")

    @StabilityInferred(parameters = 0)
    data object AddCard : CardHeaderClickEvent(MijnNSDestination.AddCard, analyticsTag = "")

    @StabilityInferred(parameters = 0)
    data class Card(val cardId: String) : CardHeaderClickEvent(MijnNSDestination.Card(cardId), analyticsTag = "")

    @StabilityInferred(parameters = 0)
    data object AllCards : CardHeaderClickEvent(MijnNSDestination.AllCards, analyticsTag = "")
}
