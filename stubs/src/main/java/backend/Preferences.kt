// Stand-in for the app's backend, not that backend's code: the preferences that the app keeps on the signed-in account
// (values by scope and key), kept for the run.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves [PATH] for the account whose access token the request carries ([Identity]; 401 without one): GET the account's
 * preferences, POST a scope's values (each added or changed, with its creation and update time and a version counting
 * its changes) and POST `.../delete` (a key of a scope). Answers hold the account's customer number (nsr) and its
 * scopes under `payload`, as the app reads them.
 */
internal object Preferences {
    const val PATH = "/customer-api/api/v1/preferences"
    private val NSR = mapOf(Account.CONSUMER to "100001", Account.BUSINESS to "200001")

    private class Value(var value: JsonElement, var type: String, val created: ZonedDateTime, var updated: ZonedDateTime, var version: Int = 1)
    private class Scope(var restricted: Boolean, var clients: JsonElement?, val values: MutableMap<String, Value> = LinkedHashMap())

    private val scopes = ConcurrentHashMap<Account, MutableMap<String, Scope>>()

    fun serves(path: String) = path == PATH || path == "$PATH/delete"

    fun answer(exchange: HttpExchange, path: String): Answer {
        val account = Identity.account(exchange) ?: return Answer(401, errors("UNAUTHORIZED", "Sign in first"))
        val kept = scopes.computeIfAbsent(account) { LinkedHashMap() }
        if (exchange.requestMethod == "GET" && path == PATH) return synchronized(kept) { payload(account, kept) }
        if (exchange.requestMethod != "POST") return Answer(405, errors("METHOD_NOT_ALLOWED", "GET or POST the preferences"))
        val body = JsonParser.parseReader(exchange.requestBody.reader()).takeIf { it.isJsonObject }?.asJsonObject
            ?: throw BadRequest("INVALID_INPUT", "The body is not a JSON object")
        val name = body["scope"]?.takeIf { it.isJsonPrimitive }?.asString ?: throw BadRequest("INVALID_INPUT", "scope is missing")
        return synchronized(kept) {
            if (path == PATH) {
                val scope = kept.getOrPut(name) { Scope(false, null) }
                scope.restricted = body["restricted"]?.asBoolean ?: false
                scope.clients = body["allowedClients"]
                val now = ZonedDateTime.now(ZONE)
                body["values"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }?.forEach { value ->
                    val key = value["key"]?.asString ?: throw BadRequest("INVALID_INPUT", "A value has no key")
                    val old = scope.values[key]
                    if (old == null) scope.values[key] = Value(value["value"], value["type"].asString, now, now)
                    else old.apply { this.value = value["value"]; type = value["type"].asString; updated = now; version++ }
                }
                payload(account, kept)
            } else {
                val key = body["key"]?.asString
                kept[name]?.values?.remove(key) ?: return@synchronized Answer(404, errors("NOT_FOUND", "No preference $name/$key"))
                Answer(200, JsonObject())
            }
        }
    }

    private fun payload(account: Account, kept: Map<String, Scope>) = Answer(200, obj("payload" to obj(
        "nsr" to NSR.getValue(account),
        "preferences" to kept.map { (name, scope) ->
            obj("scope" to name, "restricted" to scope.restricted, "allowedClients" to scope.clients, "values" to scope.values.map { (key, it) ->
                obj("key" to key, "value" to it.value, "type" to it.type, "creationTime" to it.created.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                    "updateTime" to it.updated.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), "version" to it.version)
            })
        },
    )))
}
