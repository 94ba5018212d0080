package nl.ns.framework.account.model.feature

import nl.ns.framework.json.JsonClass

/**
 * Represents the NS Flex feature associated with an NS customer.
 * This feature contains information about the customer's chip cards.
 */
@JsonClass
data class NSFlexFeature(
    override val type: CustomerFeature.CustomerFeatureType = CustomerFeature.CustomerFeatureType.NSFLEX,
    override val accountType: AccountType,
    val cards: List<ConsumerCard.ConsumerOVChipCard>
) : CustomerFeature()
