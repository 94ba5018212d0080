/*
 * Business-account feature listing business cards; type defaults to NSBUSINESS, so
 * hasFeature(NSBUSINESS) finds it.
 */
package nl.ns.lib.authentication.domain.model.features

import nl.ns.lib.authentication.domain.model.features.CustomerFeature.CustomerFeatureType

data class NSBusinessFeature(
    override val type: CustomerFeatureType = CustomerFeatureType.NSBUSINESS,
    override val accountType: AccountType,
    val cards: List<BusinessCard>
) : CustomerFeature()
