/*
 * Serializable trip summary carrying dates, a cancellation flag, ctxRecon, and departure and
 * arrival data of one shared type.
 */
package nl.ns.lib.homepage.data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.framework.json.serialization.kotlinx.ZonedDateTimeSerializer

/**
 * Trip information.
 */
@Serializable
@JsonClass
public
/**
 * Only lastUpdatedDateTime goes through a custom ZonedDateTime serializer; date and lastUpdated
 * stay as unparsed strings.
 */
data class TripInfo(
  val date: String,
  val lastUpdated: String,
  @Serializable(with = ZonedDateTimeSerializer::class)
  val lastUpdatedDateTime: ZonedDateTime,
  val ctxRecon: String,
  val isCancelled: Boolean,
  val departureData: DepartureArrivalData,
  val arrivalData: DepartureArrivalData
)
