/*
 * Customer feature whose type is UNSUPPORTED and whose account type defaults to CONSUMER, so it
 * builds without arguments.
 */
package nl.ns.framework.account.model.feature

import nl.ns.framework.json.JsonClass

@JsonClass
data class UnsupportedCustomerFeature(
    override val type: CustomerFeature.CustomerFeatureType = CustomerFeature.CustomerFeatureType.UNSUPPORTED,
    override val accountType: AccountType = AccountType.CONSUMER
) : CustomerFeature()
