// Stand-in for the app's backend, not that backend's code: the nearby-me map's places (the stations and the shared
// bikes and scooters parked around them) and the use of a shared vehicle by a signed-in account.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.time.Duration
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * Serves the map's filters (`/places-api/v2/welnetia/filters`), its places in a bounding box (`/places-api/v4/welnetia`,
 * also the "Around me" list), a shared vehicle's details (`/places-api/v5/modality-details`) and a station facility's
 * (`/places-api/v2/places/stationfacility/{id}`: a station's rental bikes or park and ride); for a signed-in account
 * the payment methods of a vehicle (`/modality-api/payment-methods`) and under `/maas-api/`: eligibility
 * (`v2/eligibility`), onboarding per provider (`v1/onboarding/{provider}`), bookings (`v2/bookings`, `v2/bookings/{id}`),
 * the active booking (`v2/activebooking`) and its operations (`v1/bookings/{id}/operations`, one by id).
 * Each station has [PROVIDERS]' vehicles parked around it and [FACILITIES] beside it (no bus, tram or metro stops are
 * known); a booked vehicle leaves the map until its usage ends, where it ends. Errors answer as the app's
 * shared-mobility clients read them: a `message` (with a `code` where one applies).
 */
internal object SharedMobility {
    /** Vehicles are shown from this zoom level on; the stations at every level. */
    private const val VEHICLE_ZOOM = 13
    private const val UNLOCK_CENTS = 100
    private const val MINUTE_CENTS = 25
    /** How far (metres) from the vehicle a traveller may be to book it, and from a station to end its usage. */
    private const val REACH_METRES = 500.0
    private const val PARKING_METRES = 3000.0

    /** Provider (as the app names it), vehicle type, its name, and where around a station (degrees north, east). */
    private class Kind(val provider: String, val type: String, val name: String, val north: Double, val east: Double)

    /** The app books the provider's e-bikes (its other shared vehicles are booked in their providers' apps). */
    private val PROVIDERS = listOf(
        Kind("Dott", "SHARED_ELECTRICAL_BIKE", "e-bike", 0.0012, 0.0008),
        Kind("Dott", "SHARED_ELECTRICAL_BIKE", "e-bike", -0.0009, 0.0014),
        Kind("Dott", "SHARED_ELECTRICAL_BIKE", "e-bike", 0.0006, -0.0015),
    )

    private class Vehicle(val id: String, val kind: Kind, val station: Station, var lat: Double, var lng: Double, var battery: Int)
    private class Booking(val id: String, val account: Account, val vehicle: Vehicle, val start: ZonedDateTime, var end: ZonedDateTime? = null)
    private class Operation(val booking: Booking, val type: String, val rejection: String?)

    private val vehicles: Map<String, Vehicle> = Stations.all.flatMap { station ->
        PROVIDERS.mapIndexed { i, kind ->
            Vehicle("${kind.provider.lowercase()}-${station.code.lowercase()}-${i + 1}", kind, station,
                station.latitude + kind.north, station.longitude + kind.east, 55 + (station.uic + 13 * i) % 45)
        }
    }.associateBy { it.id }
    private val onboarded = ConcurrentHashMap.newKeySet<Pair<Account, String>>()
    private val bookings = ConcurrentHashMap<String, Booking>()
    private val operations = ConcurrentHashMap<String, Operation>()
    private val numbers = AtomicInteger(300)

    fun serves(path: String) = path.startsWith("/places-api/v2/welnetia/") || path == "/places-api/v4/welnetia" ||
        path.startsWith("/places-api/v2/places/stationfacility/") ||
        path == "/places-api/v5/modality-details" || path == "/modality-api/payment-methods" || path.startsWith("/maas-api/")

    fun answer(exchange: HttpExchange, path: String, query: Map<String, String>): Answer = when (path) {
        "/places-api/v2/welnetia/filters" -> Answer(200, filters(query["enableSubfilters"] == "true"))
        "/places-api/v4/welnetia" -> places(query)
        "/places-api/v2/places/stationfacility/${path.substringAfterLast('/')}" -> facilityDetails(path.substringAfterLast('/'))
        "/places-api/v5/modality-details" -> vehicles[query["id"]]?.takeIf { !it.booked() }?.let { Answer(200, details(it)) }
            ?: refuse(404, "This vehicle is no longer available", "BOOKEE_NOT_AVAILABLE")
        else -> try {
            signedIn(exchange, path, query)
        } catch (e: BadRequest) {
            refuse(400, e.message.orEmpty())
        }
    }

    private fun filters(subFilters: Boolean) = JsonArray().apply {
        add(obj("filterName" to "STATION", "name" to "Stations"))
        add(obj("filterName" to "SHARED_MODALITY", "name" to "Shared bikes and scooters", "subFilters" to
            if (!subFilters) emptyList() else listOf(obj("subFilterName" to "Provider", "subFilterType" to "PROVIDER",
                "filterValues" to PROVIDERS.map { it.provider }.distinct().map { obj("name" to it, "filterName" to it) }))))
        add(obj("filterName" to "OV_FIETS", "name" to "Rental bikes"))
        add(obj("filterName" to "PARK_AND_RIDE", "name" to "Park and ride"))
        add(obj("filterName" to "OV", "name" to "Bus, tram and metro"))
    }

    /**
     * The stations and available vehicles in the box, of the filters asked for (all when none), vehicles only zoomed in,
     * and the station facilities whose filters are asked for.
     */
    private fun places(query: Map<String, String>): Answer {
        val box = listOf("minLat", "minLng", "maxLat", "maxLng").map {
            query[it]?.toDoubleOrNull() ?: throw BadRequest("INVALID_REQUEST", "$it is missing")
        }
        val inside = { lat: Double, lng: Double -> lat in box[0]..box[2] && lng in box[1]..box[3] }
        val types = query["filterTypes"]?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
        val providers = PROVIDERS.map { it.provider }.filter { it in types }
        val zoomedIn = (query["zoomLevel"]?.toIntOrNull() ?: 0) >= VEHICLE_ZOOM
        val stations = Stations.all.filter { (types.isEmpty() || "STATION" in types) && inside(it.latitude, it.longitude) }
        val shown = vehicles.values.filter {
            zoomedIn && !it.booked() && inside(it.lat, it.lng) &&
                (types.isEmpty() || it.kind.provider in providers || ("SHARED_MODALITY" in types && providers.isEmpty()))
        }
        val facilities = FACILITIES.keys.filter { it in types }.flatMap { type ->
            Stations.all.map { Facility(type, it) }.filter { inside(it.lat, it.lng) }
        }
        val messages = when {
            !zoomedIn && (types.isEmpty() || "SHARED_MODALITY" in types || providers.isNotEmpty()) ->
                listOf(obj("priority" to 1, "value" to "Zoom in to see shared bikes and scooters", "type" to "INFO"))
            stations.isEmpty() && shown.isEmpty() && facilities.isEmpty() ->
                listOf(obj("priority" to 1, "value" to "Nothing here: move the map or choose other filters", "type" to "INFO"))
            else -> emptyList()
        }
        return Answer(200, obj("locations" to stations.map(::station) + shown.map(::location) + facilities.map(::facility), "messages" to messages))
    }

    /** The station facilities shown on the map: the type, its title and where beside the station (degrees north, east). */
    private val FACILITIES = mapOf("OV_FIETS" to Triple("Rental bikes", 0.0004, 0.0), "PARK_AND_RIDE" to Triple("Park and ride", 0.0, -0.0006))

    /** The places service's type of each facility type. */
    private val PLACE_TYPES = mapOf("OV_FIETS" to "ovfiets", "PARK_AND_RIDE" to "qpark")

    /**
     * A station's rental bike pick-up point (open from six to midnight) or park and ride (open day and night), its stock of
     * bikes or free spaces following from the station; rates in cents.
     */
    private class Facility(val type: String, val station: Station) {
        val id = "$type-${station.code}"
        val title = FACILITIES.getValue(type).first
        val lat = station.latitude + FACILITIES.getValue(type).second
        val lng = station.longitude + FACILITIES.getValue(type).third
        val bikes = type == "OV_FIETS"
        val available = if (bikes) 10 + station.uic % 40 else 50 + station.uic % 150
        val availableText = if (bikes) "$available bikes available" else "$available free spaces"
        private val opens = if (bikes) "06:00" else "00:00"
        val openingHours = (1..7).map { obj("dayOfWeek" to it, "startTime" to opens, "endTime" to "00:00", "closesNextDay" to false) }
        val open get() = !LocalTime.now(ZONE).isBefore(LocalTime.parse(opens))

        fun extra() = if (bikes) obj("rentalBikes" to available.toString())
            else obj("numberOfFreePublicParkingSpaces" to available.toString(), "hourlyRateRegular" to "250",
                "dailyRateRegular" to "1500", "dailyRateTrainPassenger" to "600")
    }

    /**
     * The rental bike pick-up points and park and rides of [stations] as the places service (`/places-api/v2/places`) lists
     * them: a place a facility of the place [types] asked for (ovfiets, qpark; all when null), holding its locations.
     */
    fun stationPlaces(stations: List<Station>, types: List<String>?): List<JsonObject> =
        FACILITIES.keys.filter { types == null || PLACE_TYPES.getValue(it) in types }.mapNotNull { type ->
            val facilities = stations.map { Facility(type, it) }.ifEmpty { return@mapNotNull null }
            obj("type" to PLACE_TYPES[type], "name" to FACILITIES.getValue(type).first, "identifiers" to listOf(PLACE_TYPES[type]),
                "categories" to listOf("stationfacility"), "open" to yes(facilities.any { it.open }), "locations" to facilities.map { f ->
                    obj("name" to "${f.title} ${f.station.name}", "lat" to f.lat, "lng" to f.lng, "open" to yes(f.open),
                        "description" to f.availableText, "openingHours" to f.openingHours, "city" to f.station.name.substringBefore(' '),
                        "welneTiaLocationId" to obj("value" to f.id, "type" to "stationfacility"),
                        "extra" to f.extra().apply {
                            addProperty("type", if (f.bikes) "OV_FIETS" else "PARK_RIDE_PAID")
                            addProperty("locationCode", f.id)
                        })
                })
        }

    private fun yes(open: Boolean) = if (open) "Yes" else "No"

    private fun facility(facility: Facility) = obj(
        "id" to obj("value" to facility.id, "type" to "stationfacility"), "lat" to facility.lat, "lng" to facility.lng,
        "title" to facility.title, "subTitle" to facility.station.name, "thirdRow" to facility.availableText,
        "markerLabel" to facility.available.toString(), "type" to facility.type, "category" to facility.type,
        "modalityProviderMarkerInfo" to obj("baseUrl" to facility.type.lowercase()), "numAvailable" to facility.available,
    )

    /** `/places-api/v2/places/stationfacility/{id}`: a facility's details (opening hours, address, stock or spaces and rates). */
    private fun facilityDetails(id: String): Answer {
        val facility = FACILITIES.keys.flatMap { type -> Stations.all.map { Facility(type, it) } }.firstOrNull { it.id == id }
            ?: return refuse(404, "No station facility $id")
        return Answer(200, obj("payload" to obj(
            "name" to "${facility.title} ${facility.station.name}", "lat" to facility.lat, "lng" to facility.lng,
            "description" to facility.availableText, "street" to "Stationsplein", "houseNumber" to if (facility.bikes) "1" else "5",
            "city" to facility.station.name.substringBefore(' '), "openingHours" to facility.openingHours, "extra" to facility.extra(),
        )))
    }

    private fun station(station: Station) = obj(
        "id" to station.mapLocation(), "lat" to station.latitude, "lng" to station.longitude, "title" to station.name,
        "subTitle" to "Station", "thirdRow" to station.code, "markerLabel" to station.shortName, "type" to "STATION",
        "category" to "STATION", "modalityProviderMarkerInfo" to obj("baseUrl" to "station"),
    )

    private fun location(vehicle: Vehicle) = obj(
        "id" to obj("value" to vehicle.id, "type" to vehicle.kind.type), "lat" to vehicle.lat, "lng" to vehicle.lng,
        "title" to "${vehicle.kind.provider} ${vehicle.kind.name}", "subTitle" to "Near ${vehicle.station.name}",
        "thirdRow" to "${vehicle.battery}% battery", "markerLabel" to vehicle.kind.provider, "type" to vehicle.kind.type,
        "category" to "SHARED_MODALITY", "provider" to vehicle.kind.provider,
        "modalityProviderMarkerInfo" to obj("baseUrl" to vehicle.kind.provider.lowercase()),
        "batteryInfo" to battery(vehicle).let { obj("text" to it["text"], "level" to it["level"], "iconId" to it["iconId"], "percentage" to vehicle.battery) },
        "address" to "Near ${vehicle.station.name}",
    )

    private fun battery(vehicle: Vehicle): JsonObject = obj(
        "text" to "${vehicle.battery}%", "level" to if (vehicle.battery < 30) "LOW" else "HIGH",
        "iconId" to if (vehicle.battery < 30) "battery-low" else "battery-high", "percentage" to vehicle.battery.toString(),
        "distanceLeftInKilometers" to (vehicle.battery * 40 / 100).toString(),
    )

    private fun details(vehicle: Vehicle) = obj(
        "id" to vehicle.id, "title" to "${vehicle.kind.provider} ${vehicle.kind.name}", "subtitle" to "Near ${vehicle.station.name}",
        "vehicleName" to vehicle.id.uppercase(), "address" to "Near ${vehicle.station.name}", "batteryInfo" to battery(vehicle),
        "priceDetails" to listOf("${euros(UNLOCK_CENTS)} to unlock", "${euros(MINUTE_CENTS)} a minute"),
        "specifications" to emptyList<Any>(),
        "button" to obj("buttonText" to "Choose how to pay", "weblink" to "https://www.example.org/shared-mobility", "variant" to "PRIMARY",
            "paymentMethodsActionData" to obj("bookingContext" to vehicle.id, "modalityId" to vehicle.id, "provider" to vehicle.kind.provider)),
        "bookingInfo" to obj("bookingContext" to vehicle.id, "provider" to vehicle.kind.provider, "modalityId" to vehicle.id),
        "type" to vehicle.kind.type, "imageInfo" to obj("baseUrl" to vehicle.kind.provider.lowercase()),
    )

    private fun signedIn(exchange: HttpExchange, path: String, query: Map<String, String>): Answer {
        val account = Identity.account(exchange) ?: return refuse(401, "Sign in to use shared bikes and scooters")
        val card = exchange.requestHeaders.getFirst("X-Card-Number")
        val method = exchange.requestMethod
        val parts = path.removePrefix("/maas-api/").split('/')
        return when {
            path == "/modality-api/payment-methods" -> paymentMethods(account, vehicle(query["modalityId"]), query["bookingContext"].orEmpty())
            parts == listOf("v2", "eligibility") -> eligibility(account, provider(query["provider"]), query["vehicleUrl"].orEmpty())
            parts.size == 3 && parts.take(2) == listOf("v1", "onboarding") && method == "POST" -> {
                if (card !in cards(account)) return refuse(400, "Add a card to your account first")
                onboarded += account to provider(parts[2])
                Answer(201, obj())
            }
            parts == listOf("v2", "activebooking") ->
                Answer(200, obj("booking" to bookings.values.firstOrNull { it.account == account && it.end == null }?.let(::booking)))
            parts == listOf("v2", "bookings") && method == "POST" ->
                start(account, card, JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject)
            parts.size == 3 && parts.take(2) == listOf("v2", "bookings") -> Answer(200, booking(own(account, parts[2])))
            parts.size == 4 && parts[0] == "v1" && parts[3] == "operations" && method == "POST" ->
                operate(own(account, parts[2]), JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject)
            parts.size == 5 && parts[0] == "v1" && parts[3] == "operations" -> {
                val operation = operations[parts[4]]?.takeIf { it.booking === own(account, parts[2]) }
                    ?: return refuse(404, "No operation ${parts[4]}")
                Answer(200, obj("operation" to operation.type, "status" to if (operation.rejection == null) "APPROVED" else "REJECTED",
                    "reasonForRejection" to operation.rejection?.let { obj("message" to it, "code" to "LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE") }))
            }
            else -> refuse(404, "Nothing is served at $path")
        }
    }

    private fun provider(name: String?): String = PROVIDERS.map { it.provider }.firstOrNull { it.equals(name, ignoreCase = true) }
        ?: throw BadRequest("UNKNOWN_PROVIDER", "No provider $name")

    private fun vehicle(id: String?): Vehicle = vehicles[id] ?: throw BadRequest("UNKNOWN_VEHICLE", "No vehicle $id")

    private fun own(account: Account, id: String): Booking =
        bookings[id]?.takeIf { it.account == account } ?: throw BadRequest("UNKNOWN_BOOKING", "No booking $id")

    /** Onboarded with the vehicle's provider: book it in the app; not yet: the provider's onboarding first. */
    private fun eligibility(account: Account, provider: String, vehicleUrl: String) = Answer(200,
        if (account to provider in onboarded) obj("redirectUrl" to vehicleUrl, "urlType" to "DEEPLINK")
        else obj("redirectUrl" to "https://www.example.org/shared-mobility/${provider.lowercase()}/onboarding", "urlType" to "HREF"))

    /** The account's OV-chipkaarten ([Cards]: personal and business), that a ride is paid with. */
    private fun cards(account: Account) = Cards.types(account).filterValues { it == "CONSUMER" || it == "BUSINESS" }.keys

    /** The account's cards, to pay for the vehicle with. */
    private fun paymentMethods(account: Account, vehicle: Vehicle, bookingContext: String): Answer {
        if (bookingContext != vehicle.id) throw BadRequest("INVALID_REQUEST", "The booking context is not this vehicle's")
        return Answer(200, obj("payload" to obj("paymentMethods" to cards(account).map { card -> obj(
            "cardNumber" to card, "title" to "OV-chipkaart", "subTitle" to "Card ending ${card.takeLast(4)}", "image" to "ov_chipkaart",
            "optionType" to "FLEX", "startRideActionData" to obj(
                "provider" to vehicle.kind.provider, "modalityId" to vehicle.id, "cardNumber" to card, "bookingContext" to bookingContext,
                "sharedModalityLocation" to obj("lat" to vehicle.lat, "lng" to vehicle.lng),
            ),
        ) })))
    }

    /** Books the vehicle of the booking context: refused while another booking is active, before onboarding, or from afar. */
    private fun start(account: Account, card: String?, body: JsonObject): Answer {
        val vehicle = vehicle(body["bookingContext"]?.asString)
        val user = body["location"]?.takeUnless { it.isJsonNull }?.asJsonObject
        val reason = when {
            card !in cards(account) -> "Add a card to your account first"
            bookings.values.any { it.account == account && it.end == null } -> "End your current ride before you book another vehicle"
            account to vehicle.kind.provider !in onboarded && body["termsAcceptedFirstTime"]?.asBoolean != true ->
                "Accept the terms of ${vehicle.kind.provider} first"
            vehicle.booked() -> "This vehicle has just been booked by someone else"
            user != null && distanceKm(user["lat"].asDouble, user["lng"].asDouble, vehicle.lat, vehicle.lng) * 1000 > REACH_METRES ->
                "You are too far from this vehicle: walk to it first"
            else -> null
        }
        if (reason != null) return Answer(200, obj("status" to "REJECTED", "reasonForRejection" to obj("title" to "Booking not possible", "text" to reason)))
        onboarded += account to vehicle.kind.provider
        val booking = Booking("B" + numbers.incrementAndGet(), account, vehicle, ZonedDateTime.now(ZONE))
        bookings[booking.id] = booking
        return Answer(200, obj("status" to "REQUESTED_TO_PROVIDER", "bookingId" to booking.id, "orderTime" to booking.start.text()))
    }

    /** END_USAGE where the vehicle may be parked (near a station) ends the ride and leaves the vehicle there. */
    private fun operate(booking: Booking, body: JsonObject): Answer {
        val type = body["operation"].asString
        if (type != "END_USAGE" || booking.end != null) return refuse(400, "This ride can't be ${if (booking.end != null) "changed: it has ended" else "resumed"}")
        val location = body["location"]?.takeUnless { it.isJsonNull }?.asJsonObject
        val lat = location?.get("lat")?.asDouble ?: booking.vehicle.lat
        val lng = location?.get("lng")?.asDouble ?: booking.vehicle.lng
        val near = Stations.all.any { distanceKm(lat, lng, it.latitude, it.longitude) * 1000 <= PARKING_METRES }
        val operation = Operation(booking, type, if (near) null else "Park the vehicle near a station to end your ride")
        if (near) {
            booking.end = ZonedDateTime.now(ZONE)
            booking.vehicle.lat = lat
            booking.vehicle.lng = lng
            booking.vehicle.battery = max(5, booking.vehicle.battery - minutes(booking).toInt())
        }
        val id = "OP" + numbers.incrementAndGet()
        operations[id] = operation
        return Answer(200, obj("operationId" to id))
    }

    private fun minutes(booking: Booking) = Duration.between(booking.start, booking.end ?: ZonedDateTime.now(ZONE)).toMinutes() + 1

    private fun booking(booking: Booking) = obj(
        "bookingId" to booking.id, "provider" to booking.vehicle.kind.provider,
        "status" to if (booking.end == null) "USAGE_ACTIVE" else "USAGE_ENDED", "usageStartTime" to booking.start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        "lat" to booking.vehicle.lat, "lng" to booking.vehicle.lng, "type" to booking.vehicle.kind.type,
        "locationName" to "Near ${booking.vehicle.station.name}", "orderTime" to booking.start.text(),
        "modalityDetails" to obj("title" to "${booking.vehicle.kind.provider} ${booking.vehicle.kind.name}",
            "subTitle" to booking.vehicle.id.uppercase(),
            "extraInfo" to "${minutes(booking)} min, ${euros(UNLOCK_CENTS + MINUTE_CENTS * minutes(booking).toInt())}"),
    )

    private fun Vehicle.booked() = bookings.values.any { it.vehicle === this && it.end == null }

    private fun euros(cents: Int) = "€%d.%02d".format(cents / 100, cents % 100)

    private fun refuse(status: Int, message: String, code: String? = null) = Answer(status, obj("message" to message, "code" to code))
}
