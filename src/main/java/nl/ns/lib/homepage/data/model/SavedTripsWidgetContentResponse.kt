/*
 * Successful saved-trips widget payload: header and tripInfo are required, while missing
 * disruption or guidance decode as null.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class SavedTripsWidgetContentResponse(
    val header: TripHeader,
    val disruption: Disruption? = null,
    val tripInfo: TripInfo,
    val guidance: Guidance? = null,
    ) : SavedTripsWidgetInterface
