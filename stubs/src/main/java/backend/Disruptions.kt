// Stand-in for the app's backend, not that backend's code: the travel information's disruptions, placed on the
// stand-in's own line sections and timed from the moment they are asked for.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import javax.imageio.ImageIO

/**
 * A disruption between the first two stations that began at the top of the hour and lasts two hours, and works
 * between the first and the last station next weekend (Saturday 01:00 to Sunday 18:00).
 */
internal object Disruptions {

    private class Item(
        val type: String, val id: String, val from: Station, val to: Station,
        val start: ZonedDateTime, val end: ZonedDateTime,
    ) {
        fun isActive(now: ZonedDateTime) = !now.isBefore(start) && now.isBefore(end)
        fun touches(station: Station) = from === station || to === station
    }

    private fun items(now: ZonedDateTime): List<Item> {
        val hour = now.truncatedTo(ChronoUnit.HOURS)
        val saturday = now.toLocalDate().with(TemporalAdjusters.next(DayOfWeek.SATURDAY)).atStartOfDay(ZONE)
        val (first, second) = Stations.all
        val last = Stations.all.last()
        return listOf(
            Item("DISRUPTION", "d-${hour.toEpochSecond() / 3600}", first, second, hour, hour.plusHours(2)),
            Item("MAINTENANCE", "m-${saturday.toLocalDate()}", first, last, saturday.plusHours(1), saturday.plusHours(42)),
        )
    }

    /**
     * The disruptions and works, as the list gives them in [lang], on the line section that a train from [from] to [to]
     * rides when it leaves at [time].
     */
    fun on(from: Station, to: Station, time: ZonedDateTime, lang: String?): List<JsonObject> {
        val now = ZonedDateTime.now(ZONE)
        return items(now).filter { !time.isBefore(it.start) && time.isBefore(it.end) && it.touches(from) && it.touches(to) }
            .map { json(it, now, mapOf("lang" to lang.orEmpty())) }
    }

    /** The list: only the active ones when isActive is true, only the given types (comma separated) when type is set. */
    fun list(query: Map<String, String>): Answer {
        val now = ZonedDateTime.now(ZONE)
        val types = query["type"]?.split(',')?.map { it.trim().uppercase() }
        val items = items(now).filter { (query["isActive"] != "true" || it.isActive(now)) && (types == null || it.type in types) }
        return Answer(200, JsonArray().apply { items.forEach { add(json(it, now, query)) } })
    }

    fun one(type: String, id: String, query: Map<String, String>): Answer {
        val now = ZonedDateTime.now(ZONE)
        val item = items(now).firstOrNull { it.type.equals(type, ignoreCase = true) && it.id == id }
            ?: return Answer(404, errors("NOT_FOUND", "No disruption $id"))
        return Answer(200, json(item, now, query))
    }

    fun ofStation(code: String, query: Map<String, String>): Answer {
        val station = Stations.byCode(code)
        val now = ZonedDateTime.now(ZONE)
        return Answer(200, JsonArray().apply {
            items(now).filter { it.touches(station) }.forEach { add(json(it, now, query)) }
        })
    }

    /**
     * `/nieuws.json`: the news list, an item for each disruption and works (its title, topic and period), in lang, with
     * the images of its slots ([newsImage]) on the [gateway].
     */
    fun news(query: Map<String, String>, gateway: String): Answer {
        val now = ZonedDateTime.now(ZONE)
        return Answer(200, JsonArray().apply {
            items(now).map { json(it, now, query) }.forEach {
                val title = it["title"].asString
                add(obj("id" to it["id"].asString, "titel" to title, "longtitel" to "$title: ${it["topic"].asString}, ${it["period"].asString}",
                    "url" to "https://www.transit.example/news/${it["id"].asString}",
                    "imgMain" to "$gateway/nieuws/images/main.png", "imgCard" to "$gateway/nieuws/images/card.png",
                    "imgBanner" to "$gateway/nieuws/images/banner.png"))
            }
        })
    }

    /** `/nieuws/images/{main|card|banner}.png`: a news image, a plain block of colour the size of its slot. */
    fun newsImage(path: String): Answer {
        val (width, height) = when (path.removePrefix("/nieuws/images/")) {
            "main.png" -> 720 to 400
            "card.png" -> 360 to 240
            "banner.png" -> 720 to 180
            else -> return Answer(404, errors("NOT_FOUND", "No image at $path"))
        }
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().run { color = Color(0x0063D3); fillRect(0, 0, width, height); dispose() }
        }
        return Answer(200, JsonNull.INSTANCE, type = "image/png",
            bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    private fun json(item: Item, now: ZonedDateTime, query: Map<String, String>): JsonObject {
        val dutch = query["lang"] == "nl"
        val works = item.type == "MAINTENANCE"
        val clock = DateTimeFormatter.ofPattern("EEEE d MMMM HH:mm", if (dutch) Locale("nl") else Locale.ENGLISH)
        val period = "${item.start.format(clock)} - ${item.end.format(clock)}"
        val situation = when {
            works && dutch -> "Geen treinen door werkzaamheden"
            works -> "No trains because of engineering works"
            dutch -> "Minder treinen door een defecte trein"
            else -> "Fewer trains because of a broken-down train"
        }
        val cause = if (works) (if (dutch) "werkzaamheden" else "engineering works") else (if (dutch) "een defecte trein" else "a broken-down train")
        val advice = if (dutch) "Plan uw reis vlak voor vertrek" else "Plan your journey just before you leave"
        val section = obj(
            "stations" to listOf(item.from, item.to).map {
                obj("uicCode" to it.uic.toString(), "stationCode" to it.code, "name" to it.name,
                    "coordinate" to obj("lat" to it.latitude, "lng" to it.longitude), "countryCode" to "NL")
            },
            "direction" to "BOTH",
        )
        val extra = if (works) 0 else 30
        val travelTime = if (works) null else obj(
            "label" to if (dutch) "Tot $extra minuten extra reistijd" else "Up to $extra minutes extra travel time",
            "shortLabel" to "+$extra min", "minimumDurationInMinutes" to 0, "maximumDurationInMinutes" to extra,
        )
        return obj(
            "type" to item.type, "id" to item.id, "title" to "${item.from.name} - ${item.to.name}", "local" to false,
            "isActive" to item.isActive(now),
            "titleSections" to listOf(listOf(
                obj("type" to "STATION", "value" to item.from.name), obj("type" to "ICON", "value" to "BOTH_DIRECTIONS"),
                obj("type" to "STATION", "value" to item.to.name),
            )),
            "period" to period, "registrationTime" to item.start.minusMinutes(if (works) 60L * 24 * 14 else 0L).text(),
            "releaseTime" to item.start.text(), "topic" to situation, "impact" to obj("value" to if (works) 4 else 3),
            "expectedDuration" to if (works) null else obj("description" to period, "endTime" to item.end.text()),
            "start" to if (works) item.start.text() else null, "end" to if (works) item.end.text() else null,
            "summaryAdditionalTravelTime" to travelTime,
            "publicationSections" to listOf(obj(
                "consequence" to obj("section" to section, "description" to situation,
                    "level" to if (works) "NO_OR_MUCH_LESS_TRAINS" else "LESS_TRAINS"),
                "section" to section, "sectionType" to "NL",
            )),
            "timespans" to listOf(obj(
                "start" to item.start.text(), "end" to item.end.text(), "period" to period,
                "situation" to obj("label" to situation), "cause" to obj("label" to cause),
                "additionalTravelTime" to travelTime, "advices" to listOf(advice),
            )),
        )
    }
}
