/*
 * Room row for one stored travel request: origin, optional via, destination, and the chosen
 * transport options.
 */
package nl.ns.lib.travelhistory.database.entities

import androidx.room.Entity
import androidx.room.Index
import java.time.Instant
import nl.ns.lib.mivatec.domain.model.PlannableModality

/**
 * The origin and destination pair is the key, so each pair holds at most one row; createdAt is
 * indexed.
 */
@Entity(
    tableName = "travel_request",
    primaryKeys = ["originId", "destinationId"],
    indices = [Index("createdAt")]
)
internal data class TravelRequestEntity(
    val originId: Long,
    val viaStationId: Long?,
    val destinationId: Long,
    val excludeHighSpeedTrains: Boolean,
    val firstModalityId: PlannableModality.Id?,
    val lastModalityId: PlannableModality.Id?,
    val entireJourneyModalityId: PlannableModality.Id?,
    val createdAt: Long = Instant.now().toEpochMilli(),
)
