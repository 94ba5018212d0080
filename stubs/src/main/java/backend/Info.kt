// Stand-in for the app's backend, not that backend's code: the planner home's widgets, the in-app alert, the virtual
// train (rolling stock and compositions of the timetable's trains) and the track map between the stand-in's stations.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.Headers
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import javax.imageio.ImageIO
import kotlin.concurrent.thread
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Serves `/homepage-api/api/v2/widgets` and `/api/v1/contents/saved-trips-widget`, `marketing-banner` and
 * `personal-disruptions-widget`,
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
            path == "/homepage-api/api/v2/widgets" -> widgets()
            path == "/homepage-api/api/v1/contents/saved-trips-widget" -> savedTrips(dutch, headers.getFirst("Push-Id"))
            path == "/homepage-api/api/v1/contents/marketing-banner" -> marketingBanner(dutch, "http://${headers.getFirst("Host")}")
            path == "/homepage-api/api/v1/contents/personal-disruptions-widget" -> personalDisruptions(dutch, headers.getFirst("Push-Id"))
            path == "/communication-service/api/v1/communication/info" -> alert(query["language"].equals("nl", ignoreCase = true))
            path.startsWith("/virtual-train-api/api/v1/ritnummer/") -> tripNumber(path.substringAfterLast('/'))
            path.startsWith("/virtual-train-api/api/v1/trein/") -> composition(URLDecoder.decode(path.split('/')[5], Charsets.UTF_8), query)
            path == "/reisinformatie-api/api/v1/spoorkaart" -> trackMap()
            path == "/virtual-train-api/gps/treinen" -> Answer(307, obj(), location = Positions.url + "/gps/treinen")
            else -> Answer(404, errors("NOT_FOUND", "Nothing is served at $path"))
        }
    }

    /**
     * The home's widgets: the marketing banner, the saved trips, and the personal disruptions while a disruption is
     * on the line section of a train ride of a trip saved in this run (the list is asked for without a push id).
     */
    private fun widgets() = Answer(200, obj("widgets" to listOfNotNull(
        "marketingBannerWidget", "savedTripsWidget",
        "personalDisruptionsWidget".takeIf { Registrations.all().any { disruptionOf(it, "en") != null } },
    ).map { obj("id" to it) }))

    /** The banner offers the shop's biggest discount; its image is a plain block of colour in the data URI itself. */
    private fun marketingBanner(dutch: Boolean, gateway: String): Answer {
        val (discount, share) = Tickets.DISCOUNTS.minBy { it.second }
        val percent = ((1 - share) * 100).roundToInt()
        return Answer(200, obj(
            "contentType" to "MARKETING_BANNER",
            "title" to if (dutch) "Reis met $percent% korting" else "Travel with $percent% discount",
            "callToAction" to obj("title" to if (dutch) "Bekijk het kaartje" else "See the ticket", "destination" to "$gateway${Catalogue.PAGES}$discount"),
            "imageUri" to BANNER_IMAGE,
            "analytics" to obj("ucId" to "marketing-banner", "ucVariant" to discount, "bcInteractionId" to "banner-$discount"),
        ))
    }

    private val BANNER_IMAGE: String by lazy {
        val image = BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().run { color = Color(0xFFC917); fillRect(0, 0, 160, 160); dispose() }
        }
        "data:image/png;base64," + Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    /**
     * A warning about the first trip saved under the Push-Id whose train ride runs on the line section of a disruption at
     * the time it departs, with a button to plan that trip again; 404 while no saved trip is disrupted.
     */
    private fun personalDisruptions(dutch: Boolean, pushId: String?): Answer {
        val (ride, disruption) = Registrations.of(pushId).firstNotNullOfOrNull { disruptionOf(it, if (dutch) "nl" else "en") }
            ?: return Answer(404, errors("NOT_FOUND", "No saved trip is disrupted"))
        val at = ride.departure.format(DateTimeFormatter.ofPattern("HH:mm"))
        return Answer(200, obj("content" to obj("information" to obj(
            "type" to "WARNING",
            "title" to disruption["topic"].asString,
            "text" to (if (dutch) "Je reis van ${ride.from.name} naar ${ride.to.name} om $at" else "Your trip from ${ride.from.name} to ${ride.to.name} at $at") +
                ": ${disruption["title"].asString}, ${disruption["period"].asString}",
            "button" to obj(
                "title" to if (dutch) "Plan je reis opnieuw" else "Plan your trip again", "action" to "TRIP_LIST",
                "data" to obj(
                    "origin" to obj("type" to "STATION", "uicCode" to ride.from.uic.toString()),
                    "destination" to obj("type" to "STATION", "uicCode" to ride.to.uic.toString()),
                    "dateTime" to ride.departure.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), "isDeparture" to true,
                ),
            ),
        ))))
    }

    /** The first ride of [registration] with the disruption on its line section when it departs (as the planner has it). */
    private fun disruptionOf(registration: Registrations.Registration, lang: String): Pair<Registrations.Ride, JsonObject>? =
        registration.rides.firstNotNullOfOrNull { ride -> Disruptions.on(ride.from, ride.to, ride.departure, lang).firstOrNull()?.let { ride to it } }

    /**
     * The next trip saved under the Push-Id that has not yet arrived: its date, times, stations and tracks, and the
     * disruption on its train rides; while there is none, the widget invites to save a trip.
     */
    private fun savedTrips(dutch: Boolean, pushId: String?): Answer {
        val now = ZonedDateTime.now(ZONE)
        val header = obj("title" to if (dutch) "Jouw reizen" else "Your trips", "button" to if (dutch) "Opgeslagen reizen" else "Saved trips")
        val next = Registrations.of(pushId).filter { it.rides.last().arrival.isAfter(now) }.minByOrNull { it.rides.first().departure }
            ?: return Answer(200, obj("widgetState" to "promotional", "promotional" to obj(
                "header" to header, "title" to if (dutch) "Sla je reis op" else "Save your trip",
                "message" to if (dutch) "Je opgeslagen reizen staan hier met hun actuele reisinformatie"
                    else "Your saved trips show here with their latest travel information",
            )))
        val (first, last) = next.rides.first() to next.rides.last()
        val clock = DateTimeFormatter.ofPattern("HH:mm")
        val track = { number: String -> (if (dutch) "Spoor " else "Track ") + number }
        val disruption = disruptionOf(next, if (dutch) "nl" else "en")?.second
        return Answer(200, obj("widgetState" to "content", "content" to obj(
            "header" to header,
            "disruption" to disruption?.let { obj("type" to it["type"].asString, "message" to it["topic"].asString) },
            "tripInfo" to obj(
                "date" to first.departure.format(DateTimeFormatter.ofPattern("EEE d MMM", if (dutch) Locale("nl") else Locale.ENGLISH)),
                "lastUpdated" to if (dutch) "Bijgewerkt:" else "Last updated:",
                "lastUpdatedDateTime" to now.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), "ctxRecon" to next.ctxRecon, "isCancelled" to false,
                "departureData" to obj("locationName" to first.from.name, "time" to first.departure.format(clock),
                    "trackName" to track(Train(first.from, first.to, first.departure).departureTrack)),
                "arrivalData" to obj("locationName" to last.to.name, "time" to last.arrival.format(clock),
                    "trackName" to track(Train(last.from, last.to, last.departure).arrivalTrack)),
            ),
        )))
    }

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
            // After the handshake the socket is never read. A client's ping or close frame
            // therefore gets no pong or close back, although RFC 6455 requires a server to send
            // them. The loop ends only on an exception, such as a failed write.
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
