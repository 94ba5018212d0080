/*
 * Bundles CustomerFeatures with a list of CustomerInfo entries into one immutable value.
 */
package nl.ns.lib.account.domain.model

import nl.ns.lib.account.domain.model.feature.CustomerFeatures

data class Profile(
    val customerFeatures: CustomerFeatures,
    val profile: List<CustomerInfo>
)
