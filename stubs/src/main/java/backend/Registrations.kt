// Stand-in for the app's backend, not that backend's code: saved trips (a planned trip registered with the trip
// notifications that the traveller wants), kept for the run under the push id of the device that saved them.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.time.ZonedDateTime

/**
 * Serves under `/customer-api/api/v2/registrations`: POST (save a trip; its id comes back), GET `/{pushId}` (the
 * trips saved under a push id), PATCH `/{pushId}/id/{id}` (change its notifications and repeat days) and DELETE
 * `/{pushId}/id/{id}`. A trip saved without a push id (a device that has none) is kept under none.
 */
internal object Registrations {
    private const val PATH = "/customer-api/api/v2/registrations"
    private val NOTIFICATIONS = listOf(
        "wantsCrowdedTrainNotification", "wantsDelayedNotification", "wantsTrackChangedNotification",
        "wantsJourneyCancelledNotification", "wantsTransferAdviceNotification", "wantsArrivalNotification",
        "wantsDepartureNotification",
    )

    /** One train ride of a saved trip. */
    class Ride(val from: Station, val to: Station, val departure: ZonedDateTime, val arrival: ZonedDateTime)

    class Registration(
        val id: Int, val pushId: String?, val ctxRecon: String, val rides: List<Ride>,
        var notifications: JsonObject, var repeatOn: JsonObject,
    ) {
        fun toJson() = obj("id" to id, "ctxRecon" to ctxRecon, "notifications" to notifications, "repeatOn" to repeatOn)
    }

    private val saved = mutableListOf<Registration>()
    private var lastId = 0

    fun serves(path: String) = path == PATH || path.startsWith("$PATH/")

    /** Every trip saved in this run. */
    fun all(): List<Registration> = synchronized(saved) { saved.toList() }

    /** The trips saved under [pushId]. */
    fun of(pushId: String?): List<Registration> = all().filter { it.pushId == pushId }

    fun answer(exchange: HttpExchange, path: String): Answer {
        val parts = path.removePrefix(PATH).split('/').filter { it.isNotEmpty() }
        val method = exchange.requestMethod
        return when {
            parts.isEmpty() && method == "POST" -> create(JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject)
            parts.size == 1 && method == "GET" -> Answer(200, obj("links" to obj(), "payload" to of(parts[0]).map { it.toJson() }))
            parts.size == 3 && parts[1] == "id" && (method == "PATCH" || method == "DELETE") -> {
                val registration = of(parts[0]).firstOrNull { it.id.toString() == parts[2] }
                    ?: return Answer(404, codeError(404, "No saved trip ${parts[2]}"))
                if (method == "DELETE") {
                    synchronized(saved) { saved.remove(registration) }
                } else {
                    val body = JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject
                    registration.notifications = notifications(body["notificationPreferences"].asJsonObject, "wantsDelayedNotification")
                    registration.repeatOn = body["repeatOn"].asJsonObject
                }
                Answer(200, obj())
            }
            else -> Answer(405, codeError(405, "$method is not served at $path"))
        }
    }

    /** Saves the trip with its train rides (legs between two known stations); a trip without any can't be saved. */
    private fun create(body: JsonObject): Answer {
        val rides = body["legs"].asJsonArray.map { it.asJsonObject }.mapNotNull { leg ->
            val from = leg["origin"].asJsonObject
            val to = leg["destination"].asJsonObject
            val stations = listOf(from, to).map { node -> Stations.all.firstOrNull { it.uic.toString() == node["uicCode"]?.asString } }
            val (departure, arrival) = listOf(from, to).map { node -> node["plannedDateTime"]?.asString?.let { ZonedDateTime.parse(it, TIME) } }
            if (stations.any { it == null } || departure == null || arrival == null || leg["travelType"]?.asString == "WALK") null
            else Ride(stations[0]!!, stations[1]!!, departure, arrival)
        }
        if (rides.isEmpty()) return Answer(400, codeError(TRIP_NOT_ELIGIBLE, "Only trips by train can be saved"))
        val registration = synchronized(saved) {
            Registration(
                ++lastId, body["pushId"]?.takeUnless { it.isJsonNull }?.asString, body["ctxRecon"].asString, rides,
                notifications(body, "wantsTrainDelayedNotification"), body["repeatOn"].asJsonObject,
            ).also { saved += it }
        }
        return Answer(200, obj("registrationId" to registration.id))
    }

    /** The notification flags as a saved trip lists them; the request names the delay flag [delay]. */
    private fun notifications(request: JsonObject, delay: String) = obj(
        *NOTIFICATIONS.map { name ->
            name to (request[if (name == "wantsDelayedNotification") delay else name]?.takeUnless { it.isJsonNull }?.asBoolean ?: false)
        }.toTypedArray(),
        "minutesBeforeReceivingScheduledNotification" to request["minutesBeforeReceivingScheduledNotification"].asInt,
    )

    /** The error body that the app's registration error mapper reads. */
    private fun codeError(code: Int, message: String) = obj("errors" to listOf(obj("code" to code, "message" to message)))

    private const val TRIP_NOT_ELIGIBLE = 9020
}
