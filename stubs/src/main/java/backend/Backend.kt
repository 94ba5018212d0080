// Stand-in for the app's backend (the API gateway that the app's Retrofit services call), not that backend's code:
// a small HTTP server on this machine whose answers are computed from each request and a small timetable.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * Serves, under the gateway paths that a dynamic environment gives each API:
 * - `/planner-api/api/v3/trips` (trip search), `/planner-api/api/v3/trips/trip` (one trip by its ctxRecon),
 *   `/planner-api/api/v3/trips/booked-trip` (the trip of a travel assistance booking: [Assistance]) and
 *   `/modality-api/enabled-modalities` (the ways to travel that the planner offers),
 * - `/reisinformatie-api/api/v2/departures` and `/api/v2/arrivals` of a station (uicCode), `/api/v2/journey` of a train,
 * - `/reisinformatie-api/v2/crowd` (a traveller's report of how busy a running train is: [Crowd]),
 * - `/reisinformatie-api/api/v3/disruptions` (list, one by type and id, those of a station),
 * - `/nieuws.json` (the news list, telling of those disruptions) and `/nieuws/images/...` (its images),
 * - `/stations-api/api/v2/stations` (the station list) and `/places-api/v2/autosuggest` (stations matching a search),
 * - `/places-api/v2/places` (search, nearby, reverse geocode, a station's facilities) and `/places-api/v2/places/{type}/{id}`,
 * - `/tickets-api/api/api/v1/co-travel-codes/...` (co-travel discount codes: [CoTravel]) and `/maas-api/v1/...` (taxi: [Taxi]),
 * - `/tickets-api/...` (the ticket shop's order flow for a planned trip, with a billing stand-in: [Tickets]),
 * - `/catalogue-api/v1/catalogue` (the ticket shop's products and one of them: [Catalogue]) and `/shop/{eticketCode}` (a
 *   product's web page),
 * - `/customer-api/api/v2/registrations` (saved trips: [Registrations]) and `/supportedAppVersions/android.json`
 *   (the version check: [Versions]) and `/webapp` (the web app's page that it names),
 * - `/push/api/...` (the push API: push targets and their push ids, services and messages: [Push]),
 * - `/push-service/api/...` (the notifications of a card's check-ins and check-outs: [CardNotifications]),
 * - `/elrifen/DG/{domain group}/rest/rpc/json` (the personalisation profiles that the app's start-up creates: [Profiles]),
 * - `/oauth2/...` (the identity provider's stand-in: PKCE sign-in of a consumer and a business account, token refresh
 *   and revocation: [Identity]),
 * - `/customer-api/...` profiles of the signed-in accounts and the consumer's account details ([Profile]), and the
 *   accounts' cards, their balance, transactions and class, and the permissions ([Cards]),
 * - `/customer-api/api/v1/travel-assistance/bookings...` (travel assistance for the signed-in consumer: [Assistance]),
 * - `/places-api/v2/welnetia/...`, `/places-api/v4/welnetia`, `/places-api/v5/modality-details`,
 *   `/modality-api/payment-methods` and the rest of `/maas-api/` (shared mobility: [SharedMobility]),
 * - `/lorrovia/v1/...` (the feedback SDK's forms and feedback: [FeedbackForms]),
 * - `/hoeisjereis/` (the journey feedback page: [FeedbackForms]),
 * - `/customer-api/api/v1/preferences` (the account's preferences: [Preferences]) and `/ovfiets-service/...` (rental
 *   bikes: [RentalBikes]),
 * - the planner home's widgets, the in-app alert, the virtual train API and the track map (see [Info]).
 * Anything else answers 404. [port] 0 takes a free port; [url] is the gateway URL to store in the app.
 */
class Backend(port: Int = 0) {

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "backend").apply { isDaemon = true } }
            createContext("/") { exchange -> exchange.use { answer(it) } }
        }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): Backend = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimEnd('/')
        val query = parseQuery(exchange.requestURI.rawQuery)
        val answer = try {
            when {
                path.startsWith("/oauth2/") -> Identity.answer(exchange, path, query)
                path.startsWith(Push.PREFIX) -> Push.answer(exchange, path)
                path.startsWith(CardNotifications.PREFIX) -> CardNotifications.answer(exchange, path)
                path.startsWith(CoTravel.PREFIX) -> CoTravel.answer(exchange, path)
                path.startsWith("/tickets-api/") -> Tickets.answer(exchange, path, query)
                Taxi.serves(path) -> Taxi.answer(exchange, path)
                Profiles.serves(path) && exchange.requestMethod == "POST" ->
                    Profiles.answer(path, exchange.requestHeaders.getFirst("Cookie"), exchange.requestBody.readBytes().decodeToString())
                path == "/reisinformatie-api/v2/crowd" && exchange.requestMethod == "POST" ->
                    Crowd.report(exchange.requestBody.readBytes().decodeToString())
                Registrations.serves(path) -> Registrations.answer(exchange, path)
                Profile.serves(path) -> Profile.answer(exchange, path, query)
                Preferences.serves(path) -> Preferences.answer(exchange, path)
                RentalBikes.serves(path) -> RentalBikes.answer(exchange, path, query)
                path.startsWith("/customer-api/api/v1/travel-assistance/") -> Assistance.answer(exchange, path)
                SharedMobility.serves(path) -> SharedMobility.answer(exchange, path, query)
                FeedbackForms.serves(path) ->
                    FeedbackForms.answer(exchange.requestMethod, path, exchange.requestBody.readBytes().decodeToString())
                path == FeedbackForms.JOURNEY_PAGE -> FeedbackForms.journeyPage(query)
                Cards.serves(path) -> Cards.answer(exchange, path, query)
                exchange.requestMethod != "GET" -> Answer(405, errors("METHOD_NOT_ALLOWED", "Only GET is served"))
                path.startsWith("/catalogue-api/") -> Catalogue.answer(path)
                path.startsWith(Catalogue.PAGES) -> Catalogue.page(path)
                path == Versions.PATH -> Versions.answer(url)
                path == Versions.WEB_APP -> Versions.webApp()
                path == "/planner-api/api/v3/trips" -> Planner.search(query)
                path == "/planner-api/api/v3/trips/trip" -> Planner.trip(query)
                path == "/planner-api/api/v3/trips/booked-trip" -> Assistance.bookedTrip(query)
                path == "/modality-api/enabled-modalities" ->
                    Modalities.enabled(exchange.requestHeaders.getFirst("accept-language"), exchange.requestHeaders.getFirst("X-Card-Number"))
                path == "/reisinformatie-api/api/v2/departures" -> Board.departures(query, arrivals = false)
                path == "/reisinformatie-api/api/v2/arrivals" -> Board.departures(query, arrivals = true)
                path == "/reisinformatie-api/api/v2/journey" -> Board.journey(query)
                path == "/reisinformatie-api/api/v3/disruptions" -> Disruptions.list(query)
                path == "/nieuws.json" -> Disruptions.news(query, url)
                path.startsWith("/nieuws/images/") -> Disruptions.newsImage(path)
                path.startsWith("/reisinformatie-api/api/v3/disruptions/station/") ->
                    Disruptions.ofStation(path.substringAfterLast('/'), query)
                path.startsWith("/reisinformatie-api/api/v3/disruptions/") ->
                    path.removePrefix("/reisinformatie-api/api/v3/disruptions/").split('/')
                        .takeIf { it.size == 2 }?.let { (type, id) -> Disruptions.one(type, id, query) }
                        ?: notFound(path)
                path == "/stations-api/api/v2/stations" -> Answer(200, obj("payload" to Stations.all.map { it.toJson() }))
                path == "/places-api/v2/autosuggest" -> Stations.suggest(query)
                Info.serves(path) -> Info.answer(path, query, exchange.requestHeaders)
                path == "/places-api/v2/places" -> Places.answer(query)
                path.startsWith("/places-api/v2/places/") -> path.split('/').takeIf { it.size == 6 }?.let { Places.one(it[4], it[5]) } ?: notFound(path)
                else -> notFound(path)
            }
        } catch (e: BadRequest) {
            Answer(400, errors(e.type, e.message.orEmpty()))
        }
        println("  [backend] ${exchange.requestMethod} ${exchange.requestURI} -> ${answer.status}")
        val bytes = answer.bytes ?: answer.body.toString().toByteArray()
        answer.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.responseHeaders.add("Content-Type", answer.type)
        exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun notFound(path: String) = Answer(404, errors("NOT_FOUND", "Nothing is served at $path"))

    /**
     * Query values as sent by OkHttp: percent-encoded, a '+' standing for itself (time offsets); a repeated
     * parameter's values are joined with commas.
     */
    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .groupBy({ decode(it.substringBefore('=')) }, { decode(it.substringAfter('=', "")) })
            .mapValues { it.value.joinToString(",") }

    private fun decode(value: String) = URLDecoder.decode(value.replace("+", "%2B"), Charsets.UTF_8)
}

/** An answer whose [body] is JSON, or one of [type] whose [bytes] are given (a page, an image). */
internal class Answer(
    val status: Int, val body: JsonElement, val location: String? = null,
    val type: String = "application/json; charset=utf-8", val bytes: ByteArray? = null,
)

/** A request the backend refuses with 400 and the error body that the app's error mappers read. */
internal class BadRequest(val type: String, message: String) : RuntimeException(message)

internal fun errors(type: String, message: String) = obj("errors" to listOf(obj("type" to type, "message" to message)))

/** A JSON object of the given members; null members are left out, lists become arrays. */
internal fun obj(vararg members: Pair<String, Any?>): JsonObject = JsonObject().apply {
    members.forEach { (name, value) -> if (value != null) add(name, json(value)) }
}

private fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Enum<*> -> JsonPrimitive(value.name)
    is List<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    else -> JsonPrimitive(value.toString())
}

/** A plain web page of [title] and [paragraphs], for an address that the app opens in the browser. */
internal fun page(title: String, vararg paragraphs: String): Answer {
    val body = paragraphs.joinToString("") { "<p>$it</p>" }
    val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>"
    return Answer(200, JsonNull.INSTANCE, type = "text/html; charset=utf-8", bytes = html.toByteArray())
}
