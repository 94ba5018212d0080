/*
 * Defines a customer feature whose type defaults to UNSUPPORTED and account type to CONSUMER, so
 * it can be built without arguments.
 */
package nl.ns.lib.account.domain.model.feature

import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.json.JsonClass

@JsonClass
internal data class UnsupportedCustomerFeature(
    override val type: CustomerFeature.CustomerFeatureType = CustomerFeature.CustomerFeatureType.UNSUPPORTED,
    override val accountType: AccountType = AccountType.CONSUMER
) : CustomerFeature()
