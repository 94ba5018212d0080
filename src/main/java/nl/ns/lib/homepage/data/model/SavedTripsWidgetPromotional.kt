/*
 * Models the promotional widget state: a trip header plus title and message text.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class SavedTripsWidgetPromotional(
    val header: TripHeader,
    val title: String,
    val message: String
) : SavedTripsWidgetInterface
