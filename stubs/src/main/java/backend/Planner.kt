// Stand-in for the app's backend, not that backend's code: the trip planner, which plans trips over the timetable
// between the requested places (a station, or coordinates walked to and from the nearest station).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime
import java.net.URLEncoder
import java.time.format.DateTimeFormatter
import kotlin.math.ceil
import kotlin.math.roundToInt

/** A way of travelling that the planner offers (the enabled modalities); own and shared ones go at [speedKmh]. */
internal class Modality(
    val id: String, val type: String, val english: String, val dutch: String, val icon: String,
    val firstMile: Boolean, val lastMile: Boolean, val completeTrip: Boolean, val speedKmh: Double, val travelType: String,
) {
    fun toJson(dutchNames: Boolean, order: Int) = obj(
        "id" to id, "type" to type, "displayNameShort" to if (dutchNames) dutch else english,
        "displayNameLong" to if (dutchNames) dutch else english, "planIcon" to icon, "firstMilePossible" to firstMile,
        "lastMilePossible" to lastMile, "completeTripPossible" to completeTrip, "planViewingOrder" to order,
    )
}

internal object Modalities {
    val walk = Modality("WALK", "OWN_TRANSPORT", "Walk", "Lopen", "walk", true, true, true, 5.0, "WALK")
    private val all = listOf(
        Modality("PUBLIC_TRANSPORT", "PUBLIC_TRANSPORT", "Public transport", "Openbaar vervoer", "train", true, true, true, 0.0, "PUBLIC_TRANSIT"),
        walk,
        Modality("BIKE", "OWN_TRANSPORT", "Bike", "Fiets", "bike", true, true, true, 15.0, "BIKE"),
        Modality("OV_FIETS", "SHARED_MODALITY", "OV-fiets", "OV-fiets", "bike", true, true, false, 15.0, "BIKE"),
    )

    /** The way to and from the stations: walking unless another own or shared modality is named. */
    fun access(id: String?): Modality = all.firstOrNull { it.id == id && it.speedKmh > 0 } ?: walk

    /** The whole trip by an own modality, when one is named. */
    fun entireTrip(id: String?): Modality? = all.firstOrNull { it.id == id && it.speedKmh > 0 && it.completeTrip }

    /** The enabled modalities, named in the language asked for; the OV-fiets only for a traveller with a card. */
    fun enabled(language: String?, cardNumber: String?): Answer {
        val offered = all.filter { it.id != "OV_FIETS" || !cardNumber.isNullOrBlank() }
        return Answer(200, obj("modalities" to offered.mapIndexed { i, it -> it.toJson(language?.startsWith("nl") == true, i + 1) }))
    }
}

/** Where a trip starts or ends: a station, or a place from which the nearest station is reached by [access]. */
internal class Place(val station: Station?, val latitude: Double, val longitude: Double, val name: String, val access: Modality) {
    val nearest: Station = station ?: Stations.nearest(latitude, longitude)

    /** Minutes to or from [nearest] by [access] over roads a quarter longer than the straight line; none for a station. */
    val walkMinutes: Long = if (station != null) 0L else minutesBetween(latitude, longitude, nearest.latitude, nearest.longitude, access)

    /** How a trip's ctxRecon names this place. */
    val key: String get() = station?.code ?: "$latitude,$longitude,${access.id},$name"

    fun same(other: Place) = if (station != null || other.station != null) station === other.station
        else distanceKm(latitude, longitude, other.latitude, other.longitude) < 0.05

    companion object {
        fun of(code: String?, latitude: String?, longitude: String?, name: String?, access: Modality, what: String): Place {
            if (code != null) return Stations.byCode(code).let { Place(it, it.latitude, it.longitude, it.name, access) }
            val lat = latitude?.toDoubleOrNull()
            val lng = longitude?.toDoubleOrNull()
            if (lat == null || lng == null) throw BadRequest("INVALID_REQUEST", "The $what is missing")
            return Place(null, lat, lng, name ?: "$lat, $lng", access)
        }

        fun ofKey(key: String): Place =
            if (',' !in key) of(key, null, null, null, Modalities.walk, "place")
            else key.split(',', limit = 4).let { (lat, lng, access, name) -> of(null, lat, lng, name, Modalities.access(access), "place") }
    }
}

internal fun minutesBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double, way: Modality): Long =
    ceil(distanceKm(lat1, lng1, lat2, lng2) * 1.25 / way.speedKmh * 60).toLong().coerceAtLeast(1L)

/** A planned trip: walks and trains (intercities, or sprinters only), in order. */
internal class Plan(val from: Place, val to: Place, val via: Station?, val trains: List<Train>) {
    val start: ZonedDateTime = trains.first().departure.minusMinutes(from.walkMinutes)
    val end: ZonedDateTime = trains.last().arrival.plusMinutes(to.walkMinutes)
    val minutes: Long = Duration.between(start, end).toMinutes()
    val ctxRecon: String = listOf(from.key, to.key, (if (trains.first().sprinter) LOCAL else "") + via?.code.orEmpty(),
        trains.first().departure.toEpochSecond() / 60).joinToString("|")
}

/** How a ctxRecon marks a trip by sprinters only. */
private const val LOCAL = "local:"

internal object Planner {
    private const val COUNT = 5
    private const val CHANGE_MINUTES = 3L
    private const val FARE_BASE_CENTS = 100.0
    private const val FARE_CENTS_PER_KM = 20.0
    private val REQUEST_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmZ")

    /** The trip search: [COUNT] trips leaving at dateTime or later, or arriving at it or earlier (searchForArrival). */
    fun search(query: Map<String, String>): Answer {
        val from = Place.of(query["fromStation"], query["originLat"], query["originLng"], query["originName"],
            Modalities.access(query["firstMileModality"]), "origin")
        val to = Place.of(query["toStation"], query["destinationLat"], query["destinationLng"], query["destinationName"],
            Modalities.access(query["lastMileModality"]), "destination")
        if (from.same(to)) throw BadRequest("IDENTICAL_ORIGIN_AND_DESTINATION_LAT_LNG", "The origin and the destination are the same")
        Modalities.entireTrip(query["entireTripModality"])?.let { way ->
            val time = query["dateTime"]?.let(::requestTime) ?: ZonedDateTime.now(ZONE)
            val minutes = minutesBetween(from.latitude, from.longitude, to.latitude, to.longitude, way)
            val start = if (query["searchForArrival"] == "true") time.minusMinutes(minutes) else time
            return Answer(200, obj("trips" to listOf(ownTrip(from, to, way, start))))
        }
        val via = query["viaStation"]?.let(Stations::byCode)
        val local = query["localTrainsOnly"] == "true"
        val change = CHANGE_MINUTES + (query["addChangeTime"]?.toLongOrNull() ?: 0L)
        // A scroll context is "after|minute" (trips leaving from then on) or "before|minute" (leaving before then).
        val context = query["context"]?.split('|')?.takeIf { it.size == 2 }
        val time = context?.let { minuteTime(it[1]) } ?: query["dateTime"]?.let(::requestTime) ?: ZonedDateTime.now(ZONE)
        val plans = when {
            context?.get(0) == "before" -> latest(from, to, via, change, time, local) { it.start < time }
            context == null && query["searchForArrival"] == "true" -> latest(from, to, via, change, time, local) { !it.end.isAfter(time) }
            else -> plans(from, to, via, change, time.plusMinutes(from.walkMinutes), local).take(COUNT).toList()
        }
        // Both places are nearest to the same station: the whole way goes as the first mile does.
        if (plans.isEmpty()) return Answer(200, obj("trips" to listOf(ownTrip(from, to, from.access, time))))
        // The best trip: arriving by a time, the last one that arrives by it; else the first of the fastest.
        val best = if (context == null && query["searchForArrival"] == "true") plans.last()
            else plans.minOf { it.minutes }.let { fastest -> plans.first { it.minutes == fastest } }
        // With travel assistance asked for, the search is one trip request whose trips can be booked with assistance.
        val tripRequestId = if (query["travelAssistance"] == "true") Assistance.newTripRequest(change) else null
        return Answer(200, obj(
            "trips" to plans.map { trip(it, optimal = it === best, tripRequestId, query["lang"]) },
            "scrollRequestBackwardContext" to "before|${plans.first().start.toEpochSecond() / 60}",
            "scrollRequestForwardContext" to "after|${plans.last().start.toEpochSecond() / 60 + 1}",
        ))
    }

    /** One trip again, from the ctxRecon that the search gave it. */
    fun trip(query: Map<String, String>): Answer {
        // A trip planned with travel assistance names its trip request after the four parts of its source ctxRecon.
        val tripRequestId = query["ctxRecon"]?.split('|')?.getOrNull(4)?.toIntOrNull()?.takeIf { Assistance.change(it) != null }
        val parts = query["ctxRecon"]?.split('|')?.takeIf { it.size == 4 || tripRequestId != null }?.take(4)
            ?: throw BadRequest("INVALID_CTX_RECON", "The trip is not known")
        if (parts[2].startsWith("by:")) {
            val way = Modalities.access(parts[2].removePrefix("by:"))
            return Answer(200, ownTrip(Place.ofKey(parts[0]), Place.ofKey(parts[1]), way, minuteTime(parts[3])))
        }
        val plan = plan(parts, tripRequestId?.let { Assistance.change(it) } ?: CHANGE_MINUTES)
            ?: return Answer(404, errors("NOT_FOUND", "The trip is not known"))
        return Answer(200, trip(plan, optimal = false, tripRequestId, query["lang"]))
    }

    /**
     * The trip by train that a ctxRecon names, with [change] minutes or more to change trains, or null when it names none
     * (or a trip by an own modality).
     */
    fun plan(ctxRecon: String, change: Long): Plan? =
        ctxRecon.split('|').takeIf { it.size == 4 && !it[2].startsWith("by:") }?.let { runCatching { plan(it, change) }.getOrNull() }

    private fun plan(parts: List<String>, change: Long): Plan? {
        val via = parts[2].removePrefix(LOCAL).takeIf { it.isNotEmpty() }?.let(Stations::byCode)
        return plans(Place.ofKey(parts[0]), Place.ofKey(parts[1]), via, change, minuteTime(parts[3]),
            local = parts[2].startsWith(LOCAL)).firstOrNull()
    }

    private fun minuteTime(minute: String): ZonedDateTime =
        Instant.ofEpochSecond((minute.toLongOrNull() ?: throw BadRequest("INVALID_REQUEST", "Bad context")) * 60).atZone(ZONE)

    private fun requestTime(text: String): ZonedDateTime =
        runCatching { ZonedDateTime.parse(text, REQUEST_TIME) }.getOrElse { throw BadRequest("INVALID_MIVATEC_DATE", "The date $text is not valid") }

    /** Successive trips whose first train leaves at [firstTrain] or later, by sprinters only when [local]. */
    private fun plans(from: Place, to: Place, via: Station?, change: Long, firstTrain: ZonedDateTime, local: Boolean): Sequence<Plan> {
        val stations = listOfNotNull(from.nearest, via, to.nearest).fold(emptyList<Station>()) { list, station ->
            if (list.lastOrNull() === station) list else list + station
        }
        // Both places walk to the same station: there is no train to take.
        if (stations.size < 2) return emptySequence()
        return Timetable.trainsFrom(stations[0], stations[1], firstTrain, local).map { first ->
            val trains = stations.drop(1).zipWithNext().fold(listOf(first)) { ridden, (a, b) ->
                ridden + Timetable.trainsFrom(a, b, ridden.last().arrival.plusMinutes(change), local).first()
            }
            Plan(from, to, via, trains)
        }
    }

    /** The last [COUNT] trips that [fits] takes, searched from early enough before [time]. */
    private fun latest(
        from: Place, to: Place, via: Station?, change: Long, time: ZonedDateTime, local: Boolean, fits: (Plan) -> Boolean,
    ): List<Plan> {
        val probe = plans(from, to, via, change, time, local).firstOrNull() ?: return emptyList()
        val begin = time.minusMinutes(probe.minutes + COUNT * Timetable.INTERVAL + 60)
        return plans(from, to, via, change, begin, local).takeWhile(fits).toList().takeLast(COUNT)
    }

    /** A trip as planned with travel assistance in trip request [tripRequestId]. */
    fun assistedTrip(plan: Plan, tripRequestId: Int) = trip(plan, optimal = false, tripRequestId)

    /**
     * A trip: its train rides carry the disruptions and works on their line sections when they leave (in [lang]), and the
     * trip takes the status and primary message of the first disruption among them, else of the first works.
     */
    private fun trip(plan: Plan, optimal: Boolean, tripRequestId: Int? = null, lang: String? = null): JsonObject {
        val disruptions = plan.trains.map { Disruptions.on(it.from, it.to, it.departure, lang) }
        val first = disruptions.flatten().let { all -> all.firstOrNull { it["type"].asString == "DISRUPTION" } ?: all.firstOrNull() }
        val legs = ArrayList<Any>()
        if (plan.from.station == null) legs += walk(legs.size, plan.from, plan.trains.first().from, plan.start, toStation = true)
        plan.trains.forEachIndexed { i, train -> legs += ride(legs.size, train, tripRequestId != null, disruptions[i]) }
        if (plan.to.station == null) legs += walk(legs.size, plan.to, plan.trains.last().to, plan.trains.last().arrival, toStation = false)
        // Planned and actual durations are always equal here, and every leg's actual times equal
        // its planned ones with "cancelled" false, so no delay or cancellation ever reaches the
        // app, unlike a live trip planner, which reports them in these fields.
        return obj(
            "ctxRecon" to plan.ctxRecon, "plannedDurationInMinutes" to plan.minutes, "actualDurationInMinutes" to plan.minutes,
            "transfers" to plan.trains.size - 1, "status" to (first?.get("type")?.asString ?: "NORMAL"), "legs" to legs,
            "primaryMessage" to first?.let { obj("title" to it["topic"].asString, "nesProperties" to style(it), "message" to message(it)) },
            "crowdForecast" to crowd(plan.start),
            "modalityListItems" to access(plan.from) + plan.trains.map(::modality) + access(plan.to),
            "optimal" to optimal, "type" to "NS", "shareUrl" to shareUrl(plan.ctxRecon, plan.from, plan.to),
            "fareOptions" to obj("isInternational" to false, "isEticketBuyable" to true, "isTotalPriceUnknown" to false),
            "productFare" to fare(plan), "fares" to Tickets.fares(fare(plan)["priceInCents"].asInt),
        ).apply {
            if (tripRequestId == null) return@apply
            addProperty("type", "PAS")
            addProperty("ctxRecon", "${plan.ctxRecon}|$tripRequestId")
            addProperty("sourceCtxRecon", plan.ctxRecon)
            add("travelAssistanceInfo", obj("termsAndConditionsLink" to Assistance.TERMS, "tripRequestId" to tripRequestId))
        }
    }

    /** A single second-class fare over [kilometres] of track: a base fare and a price per kilometre, rounded to ten cents. */
    fun fareCents(kilometres: Double) = ((FARE_BASE_CENTS + kilometres * FARE_CENTS_PER_KM) / 10).roundToInt() * 10

    /** A single second-class e-ticket: a base fare and a price per kilometre of track, rounded to ten cents. */
    private fun fare(plan: Plan): JsonObject {
        val kilometres = plan.trains.sumOf { Timetable.trackKm(it.from, it.to) }
        val cents = fareCents(kilometres)
        return obj(
            "priceInCents" to cents, "priceInCentsExcludingSupplement" to cents, "buyableTicketPriceInCents" to cents,
            "buyableTicketPriceInCentsExcludingSupplement" to cents, "product" to "ETICKET_ENKELE_REIS",
            "travelClass" to "SECOND_CLASS", "discountType" to "NO_DISCOUNT",
        )
    }

    /** The whole way by an own modality: one leg, leaving at [start]. */
    private fun ownTrip(from: Place, to: Place, way: Modality, start: ZonedDateTime): JsonObject {
        val minutes = minutesBetween(from.latitude, from.longitude, to.latitude, to.longitude, way)
        val end = start.plusMinutes(minutes)
        val spot = { place: Place, time: ZonedDateTime ->
            obj("name" to place.name, "lat" to place.latitude, "lng" to place.longitude, "countryCode" to "NL",
                "uicCode" to place.station?.uic?.toString(), "type" to if (place.station != null) "STATION" else "ADDRESS",
                "plannedDateTime" to time.text(), "actualDateTime" to time.text())
        }
        val ctxRecon = listOf(from.key, to.key, "by:${way.id}", start.toEpochSecond() / 60).joinToString("|")
        return obj(
            "ctxRecon" to ctxRecon, "shareUrl" to shareUrl(ctxRecon, from, to),
            "plannedDurationInMinutes" to minutes, "actualDurationInMinutes" to minutes, "transfers" to 0, "status" to "NORMAL",
            "legs" to listOf(obj(
                "idx" to "0", "name" to way.english, "travelType" to way.travelType, "direction" to to.name, "cancelled" to false,
                "changePossible" to true, "alternativeTransport" to false, "origin" to spot(from, start), "destination" to spot(to, end),
                "product" to obj("type" to way.travelType, "displayName" to way.english), "stops" to emptyList<Any>(), "reachable" to true,
            )),
            "modalityListItems" to listOf(modality(way, minutes)), "optimal" to true, "type" to "NS",
        )
    }

    /**
     * The trip's share link: the web address of a shared trip (its ctxRecon as ctx) that the app opens as trip details,
     * on the app's own web domain because the app's URL shortener takes no other.
     */
    private fun shareUrl(ctxRecon: String, from: Place, to: Place): JsonObject {
        val encode = { text: String -> URLEncoder.encode(text, Charsets.UTF_8).replace("+", "%20") }
        return obj("title" to "${from.name} to ${to.name}",
            "uri" to "https://www.ns.nl/rpx?ctx=${encode(ctxRecon)}&originName=${encode(from.name)}&destinationName=${encode(to.name)}")
    }

    /** How the app shows a disruption's message: an alert, or a warning for works. */
    private fun style(disruption: JsonObject) = if (disruption["type"].asString == "MAINTENANCE") {
        obj("type" to "warning", "color" to "text-warning-contrast", "icon" to "maintenance")
    } else obj("type" to "error", "color" to "text-alert-contrast", "icon" to "alert")

    /** A disruption's message, naming it by its id so that the app opens it. */
    private fun message(disruption: JsonObject) = obj("externalId" to disruption["id"].asString, "type" to disruption["type"].asString,
        "nesProperties" to style(disruption), "text" to "${disruption["title"].asString}: ${disruption["topic"].asString}")

    private fun ride(index: Int, train: Train, assistance: Boolean, disruptions: List<JsonObject>) = obj(
        "idx" to index.toString(), "name" to "${Board.longCategory(train)} ${train.number}", "travelType" to "PUBLIC_TRANSIT",
        "direction" to train.to.name, "cancelled" to false, "changePossible" to true, "alternativeTransport" to false,
        "origin" to node(train.from, train.departure, train.departureTrack).apply {
            if (assistance) Assistance.bookingInfo(index, train.from, departure = true).forEach { (name, value) -> add(name, value) }
        },
        "destination" to node(train.to, train.arrival, train.arrivalTrack).apply {
            if (assistance) Assistance.bookingInfo(index, train.to, departure = false).forEach { (name, value) -> add(name, value) }
        },
        "product" to Board.product(train).apply { add("notes", JsonArray().apply { add(productNotes(train)) }) },
        "stops" to listOf(
            obj("uicCode" to train.from.uic.toString(), "name" to train.from.name, "latitude" to train.from.latitude,
                "longitude" to train.from.longitude, "plannedDepartureDateTime" to train.departure.text(),
                "actualDepartureDateTime" to train.departure.text(), "actualDepartureTrack" to train.departureTrack),
            obj("uicCode" to train.to.uic.toString(), "name" to train.to.name, "latitude" to train.to.latitude,
                "longitude" to train.to.longitude, "plannedArrivalDateTime" to train.arrival.text(),
                "actualArrivalDateTime" to train.arrival.text(), "actualArrivalTrack" to train.arrivalTrack),
        ),
        "crowdForecast" to Crowd.of(train, crowd(train.departure)), "reachable" to true, "messages" to disruptions.map(::message),
    )

    /** The leg's product row: the train's name in bold, then where it goes. */
    private fun productNotes(train: Train) = JsonArray().apply {
        add(obj("value" to "${Board.longCategory(train)} ${train.number}", "key" to "PRODUCT_NAME", "type" to "INFOTEXT",
            "isPresentationRequired" to true, "nesProperties" to obj("styles" to obj("bold" to true))))
        add(obj("value" to "direction ${train.to.name}", "key" to "DIRECTION", "type" to "INFOTEXT", "isPresentationRequired" to true))
    }

    /** A trip row's modality: its name, its spoken name and its icon. */
    private fun modality(name: String, accessibilityName: String, icon: String) = obj(
        "name" to name, "accessibilityName" to accessibilityName, "nameNesProperties" to obj("color" to "text-subtle"),
        "iconNesProperties" to obj("color" to "text-subtle", "icon" to icon),
    )

    /** A train ride by its category. */
    private fun modality(train: Train) = Board.longCategory(train).let { modality(it, it, "train") }

    /** The minutes by an own modality. */
    private fun modality(way: Modality, minutes: Long) = modality("$minutes min.", "${way.english} $minutes minutes", way.icon)

    /** The way to or from [place], none at a station. */
    private fun access(place: Place) = listOfNotNull(place.takeIf { it.station == null }?.let { modality(it.access, it.walkMinutes) })

    private fun walk(index: Int, place: Place, station: Station, start: ZonedDateTime, toStation: Boolean): Any {
        val end = start.plusMinutes(place.walkMinutes)
        val spot = obj("name" to place.name, "lat" to place.latitude, "lng" to place.longitude, "countryCode" to "NL",
            "type" to "ADDRESS", "plannedDateTime" to (if (toStation) start else end).text(), "actualDateTime" to (if (toStation) start else end).text())
        val stop = node(station, if (toStation) end else start, null)
        return obj(
            "idx" to index.toString(), "name" to place.access.english, "travelType" to place.access.travelType,
            "direction" to (if (toStation) station.name else place.name),
            "cancelled" to false, "changePossible" to true, "alternativeTransport" to false,
            "origin" to if (toStation) spot else stop, "destination" to if (toStation) stop else spot,
            "product" to obj("type" to place.access.travelType, "displayName" to place.access.english), "stops" to emptyList<Any>(),
            "reachable" to true,
        )
    }

    private fun node(station: Station, time: ZonedDateTime, track: String?) = obj(
        "name" to station.name, "lat" to station.latitude, "lng" to station.longitude, "countryCode" to "NL",
        "uicCode" to station.uic.toString(), "type" to "STATION", "plannedDateTime" to time.text(), "actualDateTime" to time.text(),
        "plannedTrack" to track, "actualTrack" to track,
    )

    /** Busy in the weekday rush hours, quiet at night and early in the morning. */
    fun crowd(time: ZonedDateTime): String {
        val weekday = time.dayOfWeek != DayOfWeek.SATURDAY && time.dayOfWeek != DayOfWeek.SUNDAY
        return when {
            weekday && (time.hour in 7..8 || time.hour in 16..17) -> "HIGH"
            time.hour in 6..21 -> "MEDIUM"
            else -> "LOW"
        }
    }
}
