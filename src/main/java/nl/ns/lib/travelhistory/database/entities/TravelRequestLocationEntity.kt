/*
 * Room row that stores any kind of travel request location in one flat table, with each kind
 * filling only its own nullable columns.
 */
package nl.ns.lib.travelhistory.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import nl.ns.lib.locations.StationCode

/**
 * The unique index allows one row per type and coordinate pair, so rows of different types may
 * share a point.
 */
@Entity(
    tableName = "travel_request_location",
    indices = [Index("type", "latitude", "longitude", unique = true)],
)
/**
 * An id of 0 lets Room generate one on insert.
 */
internal data class TravelRequestLocationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val type: TravelRequestLocationType,
    val latitude: Double,
    val longitude: Double,
    val city: String? = null,
    val street: String? = null,
    val houseNumber: String? = null,
    val zipCode: String? = null,
    val name: String? = null,
    val description: String? = null,
    val stationShortCode: StationCode? = null,
    val stopCode: String? = null,
)
