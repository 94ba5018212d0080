/*
 * Pairs an account's consumer cards with the one marked active, typed CONSUMER_TRAVELHISTORY by
 * default. activeCard is nullable and isn't checked against cards.
 */
package nl.ns.framework.account.model.feature

import nl.ns.framework.account.model.feature.CustomerFeature.CustomerFeatureType
import nl.ns.framework.json.JsonClass

@JsonClass
data class ConsumerTravelHistoryFeature(
    override val type: CustomerFeatureType = CustomerFeatureType.CONSUMER_TRAVELHISTORY,
    override val accountType: AccountType,
    val cards: List<ConsumerCard>,
    val activeCard: ConsumerCard?
) : CustomerFeature()
