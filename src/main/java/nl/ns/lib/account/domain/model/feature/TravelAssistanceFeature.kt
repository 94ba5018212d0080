/*
 * Holds the travel-assistance feature: account type, support tools and service types, each
 * ServiceType carrying its own selected flag; the type tag defaults to TRAVELASSISTANCE.
 */
package nl.ns.lib.account.domain.model.feature

import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.json.JsonClass
import nl.ns.lib.account.domain.model.feature.CustomerFeature.CustomerFeatureType
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

@JsonClass
data class TravelAssistanceFeature(
    override val type: CustomerFeatureType = CustomerFeatureType.TRAVELASSISTANCE,
    override val accountType: AccountType,
    val supportTools: List<TravelAssistanceSupportTool>,
    val serviceTypes: List<ServiceType>
) : CustomerFeature()
