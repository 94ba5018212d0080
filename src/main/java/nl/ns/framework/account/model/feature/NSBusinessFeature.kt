package nl.ns.framework.account.model.feature

import nl.ns.framework.json.JsonClass

/**
 * Represents a business feature associated with an NS customer.
 * This feature contains information about the customer's business cards.
 */
@JsonClass
data class NSBusinessFeature(
    override val type: CustomerFeature.CustomerFeatureType = CustomerFeature.CustomerFeatureType.NSBUSINESS,
    override val accountType: AccountType,
    val cards: List<BusinessCard>
) : CustomerFeature()
