/*
 * Holds the list of consumer cards that kotlinx.serialization decodes from a cards response.
 */
package nl.ns.framework.account.network.response.cards

import kotlinx.serialization.Serializable
import nl.ns.framework.account.network.response.feature.ConsumerCardResponse

@Serializable
data class ConsumerCardsResponse(
    val cards: List<ConsumerCardResponse>
)
