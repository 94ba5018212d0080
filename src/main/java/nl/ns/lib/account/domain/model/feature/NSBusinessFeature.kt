/*
 * Holds the business feature: its account type and business cards, with the type tag defaulting to
 * NSBUSINESS so callers need not pass it.
 */
package nl.ns.lib.account.domain.model.feature

import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.json.JsonClass
import nl.ns.lib.account.domain.model.feature.CustomerFeature.CustomerFeatureType

@JsonClass
data class NSBusinessFeature(
    override val type: CustomerFeatureType = CustomerFeatureType.NSBUSINESS,
    override val accountType: AccountType,
    val cards: List<BusinessCard>,
) : CustomerFeature()
