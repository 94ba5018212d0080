package nl.ns.lib.authentication.domain.model.features

/**
 * Information about the TravelAssistance feature for the current customer.
 *
 * @property type The [CustomerFeatureType] enum value.
 * @property accountType The [AccountType] enum value.
 * @property supportTools a collection of [SupportTool]s.
 * @property serviceTypes a collection of [ServiceType]s.
 */
data class TravelAssistanceFeature(
    override val type: CustomerFeatureType = CustomerFeatureType.TRAVELASSISTANCE,
    override val accountType: AccountType,
    val supportTools: List<SupportTool>,
    val serviceTypes: List<ServiceType>
) : CustomerFeature()
