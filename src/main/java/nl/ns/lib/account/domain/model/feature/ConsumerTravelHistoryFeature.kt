/*
 * Holds the consumer travel-history feature: account type, the consumer cards, and an optional
 * active card that may be null; its type tag defaults to CONSUMER_TRAVELHISTORY.
 */
package nl.ns.lib.account.domain.model.feature

import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.json.JsonClass
import nl.ns.lib.account.domain.model.feature.CustomerFeature.CustomerFeatureType

@JsonClass
data class ConsumerTravelHistoryFeature(
    override val type: CustomerFeatureType = CustomerFeatureType.CONSUMER_TRAVELHISTORY,
    override val accountType: AccountType,
    val cards: List<ConsumerCard>,
    val activeCard: ConsumerCard?
) : CustomerFeature()
