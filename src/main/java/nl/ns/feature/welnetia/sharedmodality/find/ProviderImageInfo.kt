/*
 * Holds a base URL string together with a provider, a location type and a nullable subtype as one
 * value, compared field by field as a data class.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import nl.ns.lib.sharedmodality.domain.find.LocationType
import nl.ns.lib.sharedmodality.domain.find.ProviderEnum
import nl.ns.lib.sharedmodality.domain.find.SubType

data class ProviderImageInfo(
    val baseUrl: String,
    val provider: ProviderEnum,
    val locationType: LocationType,
    val subType: SubType?,
)
