/*
 * Consumer travel-history feature holding every known card plus an optional active card.
 */
package nl.ns.lib.authentication.domain.model.features

import nl.ns.lib.authentication.domain.model.features.CustomerFeature.CustomerFeatureType

data class ConsumerTravelHistoryFeature(
    override val type: CustomerFeatureType = CustomerFeatureType.CONSUMER_TRAVELHISTORY,
    override val accountType: AccountType,
    val cards: List<ConsumerOVChipCard>,
    val activeCard: ConsumerOVChipCard?
) : CustomerFeature()
