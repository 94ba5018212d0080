// Stand-in for the app's backend, not that backend's code: the planner home's widgets, the in-app alert, the virtual
// train (rolling stock and compositions of the timetable's trains) and the track map between the stand-in's stations.
package backend

import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.Headers
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import kotlin.concurrent.thread
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Serves `/homepage-api/api/v2/widgets` and `/api/v1/contents/saved-trips-widget`,
 * `/communication-service/api/v1/communication/info`, `/virtual-train-api/api/v1/ritnummer/{unit}` and
 * `/api/v1/trein/{numbers}/{station}`, `/virtual-train-api/gps/treinen` (sent on to [Positions]' websocket), and
 * `/reisinformatie-api/api/v1/spoorkaart`.
 */
internal object Info {

    fun serves(path: String) = path.startsWith("/homepage-api/") || path.startsWith("/communication-service/") ||
        path.startsWith("/virtual-train-api/") || path == "/reisinformatie-api/api/v1/spoorkaart"

    fun answer(path: String, query: Map<String, String>, headers: Headers): Answer {
        val dutch = headers.getFirst("accept-language")?.startsWith("nl") == true
        return when {
            path == "/homepage-api/api/v2/widgets" -> Answer(200, obj("widgets" to listOf(obj("id" to "savedTripsWidget"))))
            path == "/homepage-api/api/v1/contents/saved-trips-widget" -> savedTrips(dutch)
            path == "/communication-service/api/v1/communication/info" -> alert(query["language"].equals("nl", ignoreCase = true))
            path.startsWith("/virtual-train-api/api/v1/ritnummer/") -> tripNumber(path.substringAfterLast('/'))
            path.startsWith("/virtual-train-api/api/v1/trein/") -> composition(URLDecoder.decode(path.split('/')[5], Charsets.UTF_8), query)
            path == "/reisinformatie-api/api/v1/spoorkaart" -> trackMap()
            path == "/virtual-train-api/gps/treinen" -> Answer(307, obj(), location = Positions.url + "/gps/treinen")
            else -> Answer(404, errors("NOT_FOUND", "Nothing is served at $path"))
        }
    }

    /**
     * Trips are saved on the device, so the stand-in knows none for any Push-Id: the widget invites to save one.
     */
    private fun savedTrips(dutch: Boolean) = Answer(200, obj(
        "widgetState" to "promotional",
        "promotional" to obj(
            "header" to obj("title" to if (dutch) "Jouw reizen" else "Your trips", "button" to if (dutch) "Opgeslagen reizen" else "Saved trips"),
            "title" to if (dutch) "Sla je reis op" else "Save your trip",
            "message" to if (dutch) "Je opgeslagen reizen staan hier met hun actuele reisinformatie"
                else "Your saved trips show here with their latest travel information",
        ),
    ))

    /** A warning about the disruption active now, in the language asked for; 404 while none is. */
    private fun alert(dutch: Boolean): Answer {
        val active = Disruptions.list(mapOf("isActive" to "true", "type" to "DISRUPTION", "lang" to if (dutch) "nl" else "en"))
            .body.asJsonArray.firstOrNull()?.asJsonObject
            ?: return Answer(404, errors("NOT_FOUND", "No alert"))
        return Answer(200, obj(
            "id" to active["id"].asString, "title" to active["topic"].asString,
            "text" to "${active["title"].asString}: ${active["period"].asString}",
            "dismissible" to true, "urgency" to "WARNING",
        ))
    }

    /** The trains on the track at [time]: departed and not yet arrived. */
    fun running(time: ZonedDateTime): List<Train> = pairs().flatMap { (from, to) ->
        Timetable.trainsFrom(from, to, time.minusMinutes(Timetable.rideMinutes(from, to))).takeWhile { it.departure <= time }.toList()
    }

    private fun pairs() = Stations.all.flatMap { from -> Stations.all.filter { it !== from }.map { from to it } }

    /** Each intercity runs as two units, numbered after the train. */
    private fun units(train: Train) = listOf(train.number * 10 + 1, train.number * 10 + 2).map { it.toString() }

    /** The number of the train that the rolling stock unit runs now. */
    private fun tripNumber(unit: String): Answer {
        val train = running(ZonedDateTime.now(ZONE)).firstOrNull { unit in units(it) }
            ?: return Answer(404, errors("NOT_FOUND", "Unit $unit runs no train now"))
        return Answer(200, JsonPrimitive(train.number))
    }

    /** The composition of the first of the comma-separated train numbers that runs on the day of dateTime. */
    private fun composition(numbers: String, query: Map<String, String>): Answer {
        val time = query["dateTime"]?.let { runCatching { ZonedDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }.getOrNull() }
            ?: ZonedDateTime.now(ZONE)
        val day = time.withZoneSameInstant(ZONE).toLocalDate().atStartOfDay(ZONE)
        val wanted = numbers.split(',').mapNotNull { it.trim().toIntOrNull() }
        val train = pairs().firstNotNullOfOrNull { (from, to) ->
            Timetable.trainsFrom(from, to, day).takeWhile { it.departure < day.plusDays(1) }.firstOrNull { it.number in wanted }
        } ?: return Answer(404, errors("NOT_FOUND", "No train $numbers on ${day.toLocalDate()}"))
        val carriages = units(train).mapIndexed { i, unit ->
            obj(
                "type" to "ICM-4", "materieelnummer" to unit,
                "faciliteiten" to if (i == 0) listOf("WIFI", "TOILET", "STROOM", "TOEGANKELIJK", "FIETS") else listOf("WIFI", "STILTE", "STROOM"),
                "zitplaatsen" to obj(
                    "staanplaatsEersteKlas" to 10, "staanplaatsTweedeKlas" to 60, "zitplaatsEersteKlas" to 48,
                    "zitplaatsTweedeKlas" to 160, "klapstoelEersteKlas" to 0, "klapstoelTweedeKlas" to 12,
                    "fietsplekken" to if (i == 0) 6 else 0,
                ),
            )
        }
        return Answer(200, obj(
            "type" to "IC", "lengte" to 8, "materieeldelen" to carriages, "geplandeMaterieeldelen" to carriages,
            "perronVoorzieningen" to emptyList<Any>(), "ingekort" to false, "vervoerder" to "Rail operator",
        ))
    }

    /** A straight line between each two stations (GeoJSON positions are longitude, latitude). */
    private fun trackMap(): Answer {
        val features = pairs().filter { (from, to) -> from.uic < to.uic }.map { (from, to) ->
            obj(
                "type" to "Feature", "properties" to obj("from" to from.code.lowercase(), "to" to to.code.lowercase()),
                "geometry" to obj("type" to "LineString", "coordinates" to listOf(from, to).map { listOf(it.longitude, it.latitude) }),
            )
        }
        return Answer(200, obj("payload" to obj("type" to "FeatureCollection", "features" to features)))
    }
}

/**
 * The vehicle positions stream: a websocket on its own port of this machine (the gateway's HTTP server can't hand a
 * connection over) that sends, every [PERIOD_MS], where the trains on the track are, each on the straight line between
 * its stations at the share of its ride that has passed.
 */
internal object Positions {
    private const val PERIOD_MS = 5000L

    private val server: ServerSocket by lazy {
        ServerSocket(0, 0, InetAddress.getLoopbackAddress()).also { server ->
            thread(isDaemon = true, name = "backend-positions") { while (true) server.accept().let { thread(isDaemon = true) { stream(it) } } }
        }
    }

    val url: String get() = "http://127.0.0.1:${server.localPort}"

    private fun stream(socket: Socket) = runCatching {
        socket.use {
            val input = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
            val request = generateSequence { input.readLine()?.takeIf { it.isNotEmpty() } }.toList()
            val key = request.firstOrNull { it.startsWith("sec-websocket-key:", ignoreCase = true) }?.substringAfter(':')?.trim()
            val out = socket.getOutputStream()
            if (key == null) return@use out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".toByteArray())
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
            )
            out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            println("  [backend] ${request.firstOrNull()?.substringBeforeLast(' ')} -> 101")
            while (true) {
                out.write(frame(positions(ZonedDateTime.now(ZONE)).toString().toByteArray()))
                out.flush()
                Thread.sleep(PERIOD_MS)
            }
        }
    }

    private fun positions(now: ZonedDateTime) = obj("treinen" to Info.running(now).map { train ->
        val share = Duration.between(train.departure, now).seconds.toDouble() / Duration.between(train.departure, train.arrival).seconds
        val (from, to) = train.from to train.to
        obj(
            "treinNummer" to train.number.toString(), "ritId" to train.number.toString(), "type" to "IC",
            "lat" to from.latitude + (to.latitude - from.latitude) * share, "lng" to from.longitude + (to.longitude - from.longitude) * share,
            "snelheid" to Timetable.trackKm(from, to) / Duration.between(train.departure, train.arrival).toMinutes() * 60,
            "richting" to (Math.toDegrees(atan2(
                sin(Math.toRadians(to.longitude - from.longitude)) * cos(Math.toRadians(to.latitude)),
                cos(Math.toRadians(from.latitude)) * sin(Math.toRadians(to.latitude)) -
                    sin(Math.toRadians(from.latitude)) * cos(Math.toRadians(to.latitude)) * cos(Math.toRadians(to.longitude - from.longitude)),
            )) + 360) % 360,
        )
    })

    /** One unmasked text frame, as a server sends it. */
    private fun frame(payload: ByteArray): ByteArray {
        val length = when {
            payload.size < 126 -> byteArrayOf(payload.size.toByte())
            payload.size < 65536 -> byteArrayOf(126, (payload.size shr 8).toByte(), payload.size.toByte())
            else -> byteArrayOf(127) + ByteArray(8) { (payload.size.toLong() shr (56 - 8 * it)).toByte() }
        }
        return byteArrayOf(0x81.toByte()) + length + payload
    }
}
