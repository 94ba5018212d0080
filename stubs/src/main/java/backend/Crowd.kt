// Stand-in for the app's backend, not that backend's code: travellers' reports of how busy a train is.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.concurrent.ConcurrentHashMap

/**
 * `POST /reisinformatie-api/v2/crowd`: a report of one train on one day (its number as serviceId), kept for the run.
 * A train's crowdedness is that of its latest report (could not board: high; else its answer to how busy, happiness:
 * BAD high, AVERAGE medium, GOOD low), else the forecast. Reports are taken for trains that run now, as journeys say
 * (allowCrowdReporting).
 */
internal object Crowd {

    private val reports = ConcurrentHashMap<Pair<LocalDate, Int>, String>()

    fun report(body: String): Answer {
        val report = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            ?: throw BadRequest("INVALID_REQUEST", "The report is not a JSON object")
        val date = runCatching { LocalDate.parse(report.string("date")) }.getOrNull()
            ?: throw BadRequest("INVALID_REQUEST", "date is required as yyyy-MM-dd")
        val number = report.string("serviceId")?.toIntOrNull() ?: throw BadRequest("INVALID_REQUEST", "serviceId is required")
        listOf("stationFrom", "stationTo", "happiness").forEach {
            if (report.string(it).isNullOrEmpty()) throw BadRequest("INVALID_REQUEST", "$it is required")
        }
        val train = Board.train(number, date.atStartOfDay(ZONE))
            ?: return Answer(404, errors("NOT_FOUND", "No train $number on $date"))
        if (!runsNow(train)) throw BadRequest("REPORTING_NOT_ALLOWED", "Train $number does not run now")
        reports[train.departure.toLocalDate() to number] = when {
            report.get("couldBoard")?.asBoolean == false -> "HIGH"
            report.string("happiness") == "BAD" -> "HIGH"
            report.string("happiness") == "AVERAGE" -> "MEDIUM"
            else -> "LOW"
        }
        return Answer(201, obj())
    }

    /** The train's crowdedness: its latest report's, else [forecast]. */
    fun of(train: Train, forecast: String): String = reports[train.departure.toLocalDate() to train.number] ?: forecast

    fun runsNow(train: Train): Boolean = ZonedDateTime.now(ZONE).let { !it.isBefore(train.departure) && it.isBefore(train.arrival) }

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
}
