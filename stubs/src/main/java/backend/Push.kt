// Stand-in for the app's push API (the push messaging server behind the gateway's `/push/`), not that server's code:
// push targets, each with its push id and the services (notification channels) it wants, kept for the run.
package backend

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.time.ZonedDateTime
import java.util.UUID

/**
 * Serves under `/push/api`: POST `v2/target` (a device's messaging token registers a push target: a new push id and
 * target id), PATCH `v2/target/{pushId}` (its token and language), GET and PATCH `v2/services/{pushId}` (the
 * services that may notify it, all on at first), GET `v2/messages/{pushId}` (the messages sent to it), POST and
 * DELETE `v2/link/{pushId}` (answered with the push id; no account is linked), and POST `v1/test/pushnotification`
 * (a test message, kept with its messages while its TEST service is on, and sent to its token through [Messaging]).
 * Every call but the first names the target by its push id and its `target-id` header; an unknown pair answers 404
 * "Target not found".
 */
internal object Push {
    const val PREFIX = "/push/api/"
    private val SERVICES = listOf(
        Triple("TREINWIJZER", "Reisadvies", "Trip advice"), Triple("TEST", "Testberichten", "Test messages"),
        Triple("FEEDBACK", "Feedback", "Feedback"), Triple("KTOFEEDBACK", "Klanttevredenheid", "Customer satisfaction"),
        Triple("RPS", "Reistransacties", "Travel transactions"), Triple("OVFIETS", "OV-fiets", "OV-fiets"),
    )

    class Target(val pushId: String, val targetId: String, var token: String?, var language: String, val channel: String, val type: String) {
        val services = SERVICES.associate { it.first to true }.toMutableMap()
        val messages = mutableListOf<JsonObject>()

        fun toJson() = obj(
            "pushId" to pushId, "targetId" to targetId, "channel" to channel, "destination" to token, "type" to type,
            "language" to language,
        )
    }

    private val targets = mutableMapOf<String, Target>()

    fun answer(exchange: HttpExchange, path: String): Answer {
        val parts = path.removePrefix(PREFIX).split('/')
        val method = exchange.requestMethod
        if (parts == listOf("v2", "target") && method == "POST") {
            val body = body(exchange)
            val target = Target(
                UUID.randomUUID().toString(), UUID.randomUUID().toString(), body["destination"].asString,
                body["language"].asString, body["channel"].asString, body["type"].asString,
            )
            synchronized(targets) { targets[target.pushId] = target }
            return payload(target.toJson())
        }
        if (parts == listOf("v1", "test", "pushnotification") && method == "POST") {
            val target = synchronized(targets) { targets[body(exchange)["pushId"].asString] }
            val enabled = target?.services?.get("TEST") == true
            if (enabled) target!!.messages.add(0, testMessage().also { Messaging.send(target.token, it) })
            return payload(obj("validPushId" to (target != null), "enabledNotificationForService" to enabled))
        }
        if (parts.size != 3 || parts[0] != "v2") return Answer(404, errors("NOT_FOUND", "Nothing is served at $path"))
        val target = synchronized(targets) { targets[parts[2]] }
            ?.takeIf { it.targetId == exchange.requestHeaders.getFirst("target-id") }
            ?: return Answer(404, errors("NOT_FOUND", "Target not found"))
        return when (parts[1] to method) {
            "target" to "PATCH" -> body(exchange).let { body ->
                target.token = body["destination"]?.takeUnless { it.isJsonNull }?.asString
                target.language = body["language"].asString
                payload(target.toJson())
            }
            "services" to "GET" -> payload(obj("currentTarget" to obj("services" to SERVICES.map { (key, nl, en) ->
                obj("serviceKey" to key, "localized" to obj("nl" to nl, "en" to en), "enabled" to target.services[key])
            })))
            "services" to "PATCH" -> body(exchange).let { body ->
                val key = body["serviceKey"].asString
                if (key !in target.services) return Answer(404, errors("NOT_FOUND", "No service $key"))
                target.services[key] = body["enabled"].asBoolean
                Answer(200, obj())
            }
            "messages" to "GET" -> payload(obj("messages" to target.messages))
            "link" to "POST", "link" to "DELETE" -> payload(obj("pushId" to target.pushId))
            else -> Answer(405, errors("METHOD_NOT_ALLOWED", "$method is not served at $path"))
        }
    }

    private fun body(exchange: HttpExchange) = JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject

    private fun payload(value: JsonObject) = Answer(200, obj("payload" to value))

    private fun testMessage() = obj(
        "messageId" to UUID.randomUUID().toString(),
        "sendDateTime" to ZonedDateTime.now(ZONE).text(),
        "serviceKey" to "TEST",
        "serviceNameLocalized" to obj("en" to "Test messages", "nl" to "Testberichten"),
        "title" to obj("en" to "Test message", "nl" to "Testbericht"),
        "body" to obj("en" to "Push messages reach this device.", "nl" to "Pushberichten komen aan op dit apparaat."),
        "data" to JsonNull.INSTANCE,
    )
}

/**
 * The messaging service between the push server and the phones: the data of each message that [Push] sends (its
 * service key, and its title and body in Dutch and, under `_en` keys, in English), kept under the device token it is
 * sent to until that phone takes it.
 */
object Messaging {
    private val sent = mutableListOf<Pair<String, Map<String, String>>>()

    fun send(token: String?, message: JsonObject) {
        val text = listOf("title", "body").flatMap { key ->
            message[key].asJsonObject.let { listOf(key to it["nl"].asString, "${key}_en" to it["en"].asString) }
        }
        if (token != null) synchronized(sent) { sent += token to mapOf("serviceKey" to message["serviceKey"].asString) + text }
    }

    /** The messages sent to [token] that its phone has not yet taken, oldest first. */
    fun take(token: String): List<Map<String, String>> = synchronized(sent) {
        sent.filter { it.first == token }.map { it.second }.also { sent.removeAll { it.first == token } }
    }
}
