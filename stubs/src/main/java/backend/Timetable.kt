// Stand-in for the app's backend, not that backend's code: the stations it knows (those that the app ships in
// its bundled station list) and the timetable of direct trains between them, from which trips and boards are computed.
package backend

import com.google.gson.JsonArray
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

internal val ZONE: ZoneId = ZoneId.of("Europe/Amsterdam")

/** How the app's responses write a moment. */
internal val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

internal fun ZonedDateTime.text(): String = format(TIME)

internal class Station(
    val code: String,
    val uic: Int,
    val name: String,
    val middleName: String,
    val shortName: String,
    val latitude: Double,
    val longitude: Double,
) {
    fun toJson() = obj(
        "namen" to obj("lang" to name, "middel" to middleName, "kort" to shortName),
        "stationType" to "MEGA_STATION", "code" to code, "UICCode" to uic, "land" to "NL",
        "heeftReisassistentie" to true, "welneTiaLocationId" to mapLocation(), "lat" to latitude, "lng" to longitude,
    )

    /** Where the map shows the station. */
    fun mapLocation() = obj("value" to code, "type" to "stationV2")
}

internal object Stations {
    val all = listOf(
        Station("ASD", 8400058, "Amsterdam Centraal", "Amsterdam C.", "Amsterdam C", 52.3789, 4.9004),
        Station("UT", 8400621, "Utrecht Centraal", "Utrecht C.", "Utrecht C", 52.0894, 5.1100),
        Station("RTD", 8400530, "Rotterdam Centraal", "Rotterdam C.", "Rotterdam C", 51.9249, 4.4690),
    )

    fun byCode(code: String): Station =
        all.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: throw BadRequest("UNKNOWN_STATION", "No station $code")

    fun byUic(uic: String): Station =
        all.firstOrNull { it.uic.toString() == uic } ?: throw BadRequest("UNKNOWN_STATION", "No station with UIC code $uic")

    /** The autosuggest answer: stations whose name holds q or whose code is q, when stations are asked for. */
    fun suggest(query: Map<String, String>): Answer {
        val q = query["q"].orEmpty().trim()
        val wanted = query["type"]?.split(',')?.contains("station") != false
        val hits = all.filter { wanted && q.isNotEmpty() && (it.name.contains(q, ignoreCase = true) || it.code.equals(q, ignoreCase = true)) }
        return Answer(200, JsonArray().apply {
            hits.forEach {
                add(obj(
                    "type" to "TREINSTATION", "id" to it.code, "naam" to it.name,
                    "geoLocatie" to obj("breedtegraad" to it.latitude, "lengtegraad" to it.longitude),
                    "welneTiaLocationId" to it.mapLocation(),
                    "landcode" to "NL", "stationscode" to it.code, "uicCode" to it.uic,
                ))
            }
        })
    }

    fun nearest(latitude: Double, longitude: Double): Station =
        all.minBy { distanceKm(latitude, longitude, it.latitude, it.longitude) }
}

internal fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val h = sin(dLat / 2).let { it * it } + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).let { it * it }
    return 2 * 6371.0 * asin(sqrt(h))
}

/** One intercity, or a local train ([sprinter]), from [from] to [to], calling at no other station of the list. */
internal class Train(val from: Station, val to: Station, val departure: ZonedDateTime, val sprinter: Boolean = false) {
    val arrival: ZonedDateTime = departure.plusMinutes(Timetable.rideMinutes(from, to, sprinter))
    val number: Int = (if (sprinter) 20000 else 0) + 1000 * (1 + (from.uic + to.uic) % 9) +
        2 * (departure.hour * 4 + departure.minute / Timetable.INTERVAL.toInt()) + if (from.uic < to.uic) 0 else 1
    val departureTrack: String = (1 + to.uic % 7).toString()
    val arrivalTrack: String = (1 + from.uic % 7).toString()
}

/**
 * Every pair of stations has an intercity each [INTERVAL] minutes, at a minute past the quarter that depends on the
 * pair; it rides the straight-line distance a quarter longer at 100 km/h. A sprinter (local train) runs each
 * [INTERVAL] minutes too, [SPRINTER_SHIFT] minutes after the intercity, at 80 km/h with a minute's halt every
 * [SPRINTER_HALT_KM] km of track (small stops that the station list does not hold).
 */
internal object Timetable {
    const val INTERVAL = 15L
    private const val SPRINTER_SHIFT = 7L
    private const val SPRINTER_HALT_KM = 5.0

    /** The track between two stations: a quarter longer than the straight line. */
    fun trackKm(from: Station, to: Station): Double = distanceKm(from.latitude, from.longitude, to.latitude, to.longitude) * 1.25

    fun rideMinutes(from: Station, to: Station, sprinter: Boolean = false): Long =
        if (!sprinter) max(8L, (trackKm(from, to) / 100.0 * 60).roundToLong())
        else max(10L, (trackKm(from, to) / 80.0 * 60).roundToLong() + (trackKm(from, to) / SPRINTER_HALT_KM).toLong())

    /** The intercities, or the sprinters, from [from] to [to] that leave at [time] or later, in order. */
    fun trainsFrom(from: Station, to: Station, time: ZonedDateTime, sprinter: Boolean = false): Sequence<Train> {
        val day = time.withZoneSameInstant(ZONE).toLocalDate().atStartOfDay(ZONE)
        val offset = ((from.uic + 2L * to.uic) % INTERVAL + if (sprinter) SPRINTER_SHIFT else 0L) % INTERVAL
        val minutes = ceil(Duration.between(day, time).seconds / 60.0).toLong()
        val first = Math.floorDiv(minutes - offset + INTERVAL - 1, INTERVAL)
        return generateSequence(first) { it + 1 }.map { Train(from, to, day.plusMinutes(offset + it * INTERVAL), sprinter) }
    }
}

/**
 * The departures or arrivals board of a station (the next [WINDOW_MINUTES] of trains to and from every other one), and
 * the journey of one train.
 */
internal object Board {
    private const val WINDOW_MINUTES = 90L

    fun departures(query: Map<String, String>, arrivals: Boolean): Answer {
        val station = Stations.byUic(query["uicCode"] ?: throw BadRequest("INVALID_REQUEST", "uicCode is required"))
        val now = ZonedDateTime.now(ZONE)
        val end = now.plusMinutes(WINDOW_MINUTES)
        val trains = Stations.all.filter { it !== station }.flatMap { other ->
            if (arrivals) {
                Timetable.trainsFrom(other, station, now.minusMinutes(Timetable.rideMinutes(other, station)))
                    .takeWhile { it.arrival < end }.filter { it.arrival >= now }.toList()
            } else {
                Timetable.trainsFrom(station, other, now).takeWhile { it.departure < end }.toList()
            }
        }.sortedBy { if (arrivals) it.arrival else it.departure }
        val entries = trains.map { train ->
            val time = (if (arrivals) train.arrival else train.departure).text()
            val track = if (arrivals) train.arrivalTrack else train.departureTrack
            // Every entry on this board runs exactly to plan: the actual time and track always
            // equal the planned ones, cancelled is always false, and the route stations and
            // messages are always empty, whereas a live departures board reports delays, track
            // changes, cancellations and intermediate stops.
            obj(
                "direction" to if (arrivals) "" else train.to.name,
                "origin" to if (arrivals) train.from.name else null,
                "name" to "${longCategory(train)} ${train.number}",
                "plannedDateTime" to time, "actualDateTime" to time,
                "plannedTrack" to track, "actualTrack" to track,
                "product" to product(train),
                "trainCategory" to "IC",
                "cancelled" to false,
                "routeStations" to emptyList<Any>(),
                "messages" to emptyList<Any>(),
            )
        }
        return Answer(200, obj("payload" to obj((if (arrivals) "arrivals" else "departures") to entries)))
    }

    /** The stops of one train, found by its number on the day of dateTime (today without one). */
    fun journey(query: Map<String, String>): Answer {
        val number = query["train"]?.toIntOrNull() ?: throw BadRequest("INVALID_REQUEST", "train is required")
        val time = query["dateTime"]?.let { runCatching { ZonedDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }.getOrNull() }
            ?: ZonedDateTime.now(ZONE)
        val day = time.withZoneSameInstant(ZONE).toLocalDate().atStartOfDay(ZONE)
        val train = train(number, day) ?: return Answer(404, errors("NOT_FOUND", "No train $number on ${day.toLocalDate()}"))
        // As on the board, each call's actual time and track are copies of the planned ones, so a
        // train's journey never shows a delay or a track change.
        val call = { time: ZonedDateTime, track: String ->
            obj(
                "product" to product(train).apply { add("notes", JsonArray()) },
                "origin" to obj("name" to train.from.name, "uicCode" to train.from.uic.toString()),
                "destination" to obj("name" to train.to.name, "uicCode" to train.to.uic.toString()),
                "plannedTime" to time.text(), "actualTime" to time.text(), "plannedTrack" to track, "actualTrack" to track,
                "cancelled" to false, "stockIdentifiers" to emptyList<Any>(), "crowdedness" to Crowd.of(train, Planner.crowd(train.departure)),
            )
        }
        val stops = listOf(
            obj("id" to "${train.from.uic}_0", "stop" to obj("name" to train.from.name, "uicCode" to train.from.uic.toString()),
                "kind" to "DEPARTURE", "status" to "ORIGIN", "destination" to train.to.name,
                "nextStopId" to listOf("${train.to.uic}_0"), "departures" to listOf(call(train.departure, train.departureTrack)),
                "arrivals" to emptyList<Any>()),
            obj("id" to "${train.to.uic}_0", "stop" to obj("name" to train.to.name, "uicCode" to train.to.uic.toString()),
                "kind" to "ARRIVAL", "status" to "DESTINATION", "destination" to train.to.name,
                "previousStopId" to listOf("${train.from.uic}_0"), "arrivals" to listOf(call(train.arrival, train.arrivalTrack)),
                "departures" to emptyList<Any>()),
        )
        return Answer(200, obj("payload" to obj("stops" to stops, "notes" to emptyList<Any>(), "allowCrowdReporting" to Crowd.runsNow(train))))
    }

    /** The train of that number on the day that starts at [day] (past midnight, the day before's that still runs), or null. */
    fun train(number: Int, day: ZonedDateTime): Train? =
        trainOn(number, day.minusDays(1))?.takeIf { Crowd.runsNow(it) } ?: trainOn(number, day)

    private fun trainOn(number: Int, day: ZonedDateTime): Train? =
        Stations.all.flatMap { from -> Stations.all.filter { it !== from }.map { from to it } }
            .firstNotNullOfOrNull { (from, to) ->
                Timetable.trainsFrom(from, to, day, sprinter = number > 20000).takeWhile { it.departure < day.plusDays(1) }
                    .firstOrNull { it.number == number }
            }

    fun product(train: Train) = obj(
        "number" to train.number.toString(), "categoryCode" to category(train), "shortCategoryName" to category(train),
        "longCategoryName" to longCategory(train), "operatorCode" to "NS", "operatorName" to "Rail operator", "type" to "TRAIN",
        "displayName" to longCategory(train),
    )

    fun category(train: Train) = if (train.sprinter) "SPR" else "IC"

    fun longCategory(train: Train) = if (train.sprinter) "Sprinter" else "Intercity"
}
