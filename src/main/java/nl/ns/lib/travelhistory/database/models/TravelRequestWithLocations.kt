/*
 * A Room result that pairs a travel request with its origin, optional via station and destination
 * rows. Each location gets its own column prefix so the three same-typed entities don't collide.
 */
package nl.ns.lib.travelhistory.database.models

import androidx.room.Embedded
import nl.ns.lib.travelhistory.database.entities.TravelRequestEntity
import nl.ns.lib.travelhistory.database.entities.TravelRequestLocationEntity

/**
 * Room sets viaStation to null when all of its prefixed columns are null.
 */
internal data class TravelRequestWithLocations(
    @Embedded val travelRequestEntity: TravelRequestEntity,
    @Embedded(prefix = "originLocation_")
    val originLocation: TravelRequestLocationEntity,
    @Embedded(prefix = "viaStation_")
    val viaStation: TravelRequestLocationEntity?,
    @Embedded(prefix = "destinationLocation_")
    val destinationLocation: TravelRequestLocationEntity,
)
