// Stand-in for the app's backend, not that backend's code: travel assistance, booked for a trip that the planner
// planned with travel assistance, for the signed-in consumer.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serves `/customer-api/api/v1/travel-assistance/bookings` (GET: the account's bookings, POST: book assistance for a
 * trip) and `.../bookings/{bookingNumber}` (GET: one booking, DELETE: cancel it). A trip search that asks for travel
 * assistance is one trip request ([newTripRequest]); its trips carry, at each station of a train leg, the booking
 * information of [bookingInfo]. Errors answer as the app's assistance client reads them: `errors` of `message` and `code`.
 */
internal object Assistance {
    const val TERMS = "https://www.example.org/travel-assistance/terms"
    private const val PREFIX = "/customer-api/api/v1/travel-assistance/bookings"
    private val LOCAL: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    /** Where a traveller meets the assistant, and how many minutes before departure. */
    private val meetingPoints = listOf("Service desk in the main hall" to 30, "On the platform" to 15)

    /** The support tools that a traveller can bring: id, name and code. */
    private val supportTools = listOf(
        Triple("1", "Wheelchair", "WHEELCHAIR"), Triple("2", "Mobility scooter", "SCOOTER"),
        Triple("3", "Walking frame", "ROLLATOR"), Triple("4", "Guide dog", "GUIDE_DOG"),
    )

    /** The consumer profile's travel assistance feature: the support tools and the kind of help it may ask for. */
    fun feature(): JsonObject = obj("type" to "REISASSISTENTIE", "accountType" to "CONSUMER",
        "supportTools" to supportTools.map { (id, name, code) -> obj("id" to id, "name" to name, "selected" to false, "code" to code) },
        "serviceTypes" to listOf(obj("id" to "1", "name" to "Help boarding and alighting", "selected" to true)))

    private val tripRequests = AtomicInteger(5000)

    /** The minutes to change trains that each trip request planned with. */
    private val changeMinutes = ConcurrentHashMap<Int, Long>()
    private val bookingNumbers = AtomicInteger(70000)
    private val bookings = ConcurrentHashMap<Int, Booking>()

    private class Booking(
        val number: Int, val account: Account, val plan: Plan, val tripRequestId: Int, val meetingPoint: Pair<String, Int>?,
        val tools: List<String>, val assisted: Set<Pair<String, String>>, var cancelled: Boolean = false,
    ) {
        val cancellable: Boolean get() = !cancelled && plan.trains.first().departure > ZonedDateTime.now(ZONE)
    }

    /** The minutes to change trains that trip request [tripRequestId] planned with, null for an unknown one. */
    fun change(tripRequestId: Int): Long? = changeMinutes[tripRequestId]

    fun newTripRequest(change: Long): Int = tripRequests.incrementAndGet().also { changeMinutes[it] = change }

    /** The members that a station of a trip planned with travel assistance carries: assistance on, changeable. */
    fun bookingInfo(legIndex: Int, station: Station, departure: Boolean): List<Pair<String, JsonElement>> =
        listOfNotNull(
            "travelAssistanceBookingInfo" to obj(
                "name" to station.name, "tripLegIndex" to legIndex.toString(), "stationUic" to station.uic.toString(),
                "serviceTypeIds" to listOf(if (departure) "BOARDING" else "ALIGHTING"),
                "defaultAssistanceValue" to true, "canChangeAssistance" to true,
            ),
            if (departure) "travelAssistanceMeetingPointDetails" to
                JsonArray().apply { meetingPoints.forEach { add(obj("name" to it.first, "minutesBefore" to it.second)) } }
            else null,
        )

    fun answer(exchange: HttpExchange, path: String): Answer {
        val account = Identity.account(exchange) ?: return refuse(401, 401, "Sign in to book travel assistance")
        val rest = path.removePrefix(PREFIX).trim('/')
        val method = exchange.requestMethod
        if (rest.isEmpty()) return when (method) {
            "GET" -> Answer(200, obj("payload" to bookings.values.filter { it.account == account }
                .sortedBy { it.plan.start }.map { summary(it) }))
            "POST" -> book(account, JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject)
            else -> refuse(405, 405, "Use GET or POST")
        }
        val booking = rest.toIntOrNull()?.let { bookings[it] }?.takeIf { it.account == account }
            ?: return refuse(404, 404, "No booking $rest")
        return when (method) {
            "GET" -> Answer(200, obj("payload" to details(booking)))
            "DELETE" -> if (booking.cancellable) {
                booking.cancelled = true
                Answer(200, obj())
            } else {
                refuse(400, 1003, if (booking.cancelled) "This booking is already cancelled" else "The trip has left: the booking can't be cancelled")
            }
            else -> refuse(405, 405, "Use GET or DELETE")
        }
    }

    /** `/planner-api/api/v3/trips/booked-trip`: the trip of a booking, as planned with travel assistance. */
    fun bookedTrip(query: Map<String, String>): Answer {
        val booking = query["bookingNumber"]?.toIntOrNull()?.let { bookings[it] }
            ?.takeIf { it.plan.ctxRecon == query["ctxRecon"] && it.tripRequestId.toString() == query["originalTripRequestId"] }
            ?: return Answer(404, errors("NOT_FOUND", "No booked trip ${query["bookingNumber"]}"))
        return Answer(200, Planner.assistedTrip(booking.plan, booking.tripRequestId))
    }

    private fun book(account: Account, body: JsonObject): Answer {
        val tripRequestId = body["tripRequestId"]?.asInt?.takeIf { changeMinutes.containsKey(it) }
            ?: return refuse(400, 1001, "This trip was not planned with travel assistance: plan it again")
        val plan = body["reconstructionId"]?.asString?.let { Planner.plan(it, changeMinutes.getValue(tripRequestId)) }
            ?: return refuse(400, 1001, "This trip is no longer known: plan it again")
        if (plan.trains.first().departure <= ZonedDateTime.now(ZONE)) return refuse(400, 1002, "This trip has already left")
        val offset = if (plan.from.station == null) 1 else 0
        val stops = plan.trains.flatMapIndexed { i, train ->
            listOf((i + offset).toString() to train.from.uic.toString(), (i + offset).toString() to train.to.uic.toString())
        }
        val services = body["services"].asJsonArray.map { it.asJsonObject }
        val assisted = services.filter { it["needAssistance"].asBoolean }
            .map { it["tripLegIndex"].asString to it["stationUic"]?.takeUnless { uic -> uic.isJsonNull }?.asString.orEmpty() }
        if (assisted.isEmpty()) return refuse(400, 1004, "Choose assistance at one station at least")
        assisted.firstOrNull { it !in stops }?.let { return refuse(400, 1005, "The trip has no station ${it.second} on leg ${it.first}") }
        val meetingPoint = body["meetingPoint"]?.takeUnless { it.isJsonNull }?.asString?.let { name ->
            meetingPoints.firstOrNull { it.first == name } ?: return refuse(400, 1006, "No meeting point $name")
        }
        val tools = body["supportToolIds"].asJsonArray.map { it.asString }
        val booking = Booking(bookingNumbers.incrementAndGet(), account, plan, tripRequestId, meetingPoint, tools, assisted.toSet())
        bookings[booking.number] = booking
        return Answer(200, obj("payload" to details(booking)))
    }

    private fun summary(booking: Booking) = obj(*summaryMembers(booking))

    private fun summaryMembers(booking: Booking) = arrayOf(
        "departureDateTime" to booking.plan.trains.first().departure.format(LOCAL),
        "arrivalDateTime" to booking.plan.trains.last().arrival.format(LOCAL),
        "departureStation" to booking.plan.trains.first().from.name, "arrivalStation" to booking.plan.trains.last().to.name,
        "bookingId" to booking.number, "bookingNumber" to booking.number,
        "cancelled" to booking.cancelled, "cancellable" to booking.cancellable,
    )

    private fun details(booking: Booking): JsonObject {
        val offset = if (booking.plan.from.station == null) 1 else 0
        val status = if (booking.cancelled) "Cancelled" else "Booked"
        val info = { index: Int, station: Station ->
            obj("name" to station.name, "needAssistance" to ((index + offset).toString() to station.uic.toString() in booking.assisted),
                "statusCustomerDescription" to status)
        }
        return obj(
            *summaryMembers(booking),
            "meetingPoint" to booking.meetingPoint?.first, "meetingPointMinutesBefore" to booking.meetingPoint?.second,
            "supportTools" to supportTools.filter { it.first in booking.tools }.map { (id, name, code) ->
                obj("id" to id, "name" to name, "selected" to true, "code" to code)
            },
            "tripLegs" to booking.plan.trains.mapIndexed { i, train ->
                obj(
                    "tripNumber" to train.number.toString(), "categoryName" to Board.longCategory(train), "operatorName" to "Rail operator",
                    "direction" to train.to.name, "tripLegType" to "TRAIN", "isCancelled" to booking.cancelled, "reachable" to true,
                    "tripStops" to listOf(
                        obj("type" to "DEPARTURE", "dateTime" to train.departure.format(LOCAL), "station" to train.from.name,
                            "track" to train.departureTrack),
                        obj("type" to "ARRIVAL", "dateTime" to train.arrival.format(LOCAL), "station" to train.to.name,
                            "track" to train.arrivalTrack),
                    ),
                    "bookingInfoDeparture" to info(i, train.from), "bookingInfoArrival" to info(i, train.to),
                )
            },
            "ctxRecon" to booking.plan.ctxRecon, "originalTripRequestId" to booking.tripRequestId,
        )
    }

    private fun refuse(status: Int, code: Int, message: String) =
        Answer(status, obj("errors" to listOf(obj("message" to message, "code" to code))))
}
