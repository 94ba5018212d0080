/*
 * Pairs a customer's feature set with their list of customer info records.
 */
package nl.ns.framework.account.model

import nl.ns.framework.account.model.feature.CustomerFeatures

data class Profile(
    val customerFeatures: CustomerFeatures,
    val profile: List<CustomerInfo>
)
