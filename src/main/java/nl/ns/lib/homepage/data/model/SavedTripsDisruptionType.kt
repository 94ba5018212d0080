/*
 * Saved-trip disruption kinds; kotlinx.serialization encodes each constant by its name.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
enum class SavedTripsDisruptionType {
    DISRUPTION,
    MAINTENANCE,
}
