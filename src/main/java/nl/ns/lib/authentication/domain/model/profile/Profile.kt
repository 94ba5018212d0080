package nl.ns.lib.authentication.domain.model.profile

import nl.ns.lib.authentication.domain.model.features.CustomerFeatures

/**
 * Complete customer profile.
 */
public data class Profile(
    val customerFeatures: CustomerFeatures,
    val profile: List<CustomerInfo>
)
