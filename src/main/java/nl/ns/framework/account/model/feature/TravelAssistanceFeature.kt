/*
 * Models the travel assistance customer feature; type defaults to TRAVELASSISTANCE, so callers
 * supply only account type, support tools and service types.
 */
package nl.ns.framework.account.model.feature

import nl.ns.framework.json.JsonClass

@JsonClass
data class TravelAssistanceFeature(
    override val type: CustomerFeature.CustomerFeatureType = CustomerFeature.CustomerFeatureType.TRAVELASSISTANCE,
    override val accountType: AccountType,
    val supportTools: List<TravelAssistanceSupportTool>,
    val serviceTypes: List<ServiceType>
) : CustomerFeature() {
}
