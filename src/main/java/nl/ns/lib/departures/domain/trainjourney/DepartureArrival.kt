/*
 * Models one departure or arrival of a journey stop, plus a fixed sample value. Every constructor
 * field is nullable or defaulted, so partly filled JSON still maps. The computed properties turn
 * those gaps into fallbacks: a missing cancelled flag reads as not cancelled, a missing delay
 * reads as zero minutes, and the effective time falls back from actual to planned. Delay minutes
 * round the seconds to the nearest minute, so 90 seconds gives 2 and 89 gives 1.
 */
package nl.ns.lib.departures.domain.trainjourney

import java.io.Serializable
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.roundToLong

import nl.ns.core.travelplanner.domain.model.Crowdedness
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT
import nl.ns.framework.json.JsonClass

/**
 * Sample value with equal planned and actual times and zero delay, so its delayInMinutes is 0 and
 * isCancelled is false.
 */
val TEST_DEPARTURE_ARRIVAL = DepartureArrival(
    TEST_PRODUCT,
    false,
    Crowdedness.MEDIUM,
    listOf("8610"),
    Location(),
    Location(),
    ZonedDateTime.of(2025, 8, 20, 10, 0, 0, 0, ZoneId.of("Europe/Amsterdam")),
    ZonedDateTime.of(2025, 8, 20, 10, 0, 0, 0, ZoneId.of("Europe/Amsterdam")),
    CrowdClassification.BUSY,
    90.0,
    "3",
    "3",
    0L,
)

/**
 * A departure or arrival of a journey stop as the travel information API sends it.
 */
@JsonClass
data class DepartureArrival(
    val product: Product? = null,
    val cancelled: Boolean? = null,
    val crowdedness: Crowdedness? = null,
    val stockIdentifiers: List<String> = emptyList(),
    val origin: Location? = null,
    val destination: Location? = null,
    val plannedTime: ZonedDateTime? = null,
    val actualTime: ZonedDateTime? = null,
    val shorterStockClassification: CrowdClassification? = null,
    val punctuality: Double? = null,
    val plannedTrack: String? = null,
    val actualTrack: String? = null,
    val delayInSeconds: Long? = null,
) : Serializable {

    // True only when the flag is explicitly true; null and false both read as not cancelled.
    val isCancelled: Boolean
        get() = cancelled == true

    /** The delay rounded to the nearest minute, 0 when unknown. */
    val delayInMinutes: Long
        get() = ((delayInSeconds ?: 0L) / 60.0).roundToLong()

    /** The actual time when known, else the planned time. */
    val actualDateTime: ZonedDateTime?
        get() = actualTime ?: plannedTime

    // Same value as actualDateTime, so the actual time wins and the planned time is the fallback;
    // it is null only when both are null.
    val dateTime: ZonedDateTime?
        get() = actualDateTime
}
