package nl.ns.lib.authentication.domain.model.features

/**
 * Represents unknown or unsupported CustomerFeature
 */
data class UnsupportedCustomerFeature(
    override val type: CustomerFeatureType = CustomerFeatureType.UNSUPPORTED,
    override val accountType: AccountType = AccountType.CONSUMER
) : CustomerFeature()
