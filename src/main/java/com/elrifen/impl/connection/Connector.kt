/*
 * Performs one blocking HTTP POST per execute call, so it must run off the main thread. It builds
 * the URL from the app id, screen name and zone, and sends the commands with the stored cookies.
 * It hands Set-Cookie headers to ProfileIdManager and parses the body into Responses keyed by
 * command id. A 410 status raises NotSupportedAPIException, and any other failure raises
 * ElriFenException. zoneId and the simulator session id carry over between calls.
 */
package com.elrifen.impl.connection

import com.elrifen.Connection
import com.elrifen.Segment
import com.elrifen.impl.ElriFenException
import com.elrifen.impl.Interaction
import com.elrifen.impl.configuration.Logger
import com.elrifen.impl.profile.ProfileIdManager
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Sends a batch of [RequestCommand]s as one JSON array to the domain group's RPC endpoint,
 * `<host>/DG/<domain group>/rest/rpc/json`, with the stored cookies, and reads back one JSON
 * object per command, carrying the command's id:
 * string members go to [ElriFenResponse.singleMap], objects of strings to
 * [ElriFenResponse.nestedMap], and `properties`, `interactions`, `connections` and `segments`
 * to their own fields.
 */
class Connector {
    private val logger = Logger.getInstance("BC_CONNECTOR")

    /**
     * Once set, kept for later requests: setZoneId ignores null and empty values.
     */
    @Volatile
    private var zoneId: String? = null

    /**
     * Set from any response that carries a simulatorSessionId string; nothing here clears it.
     */
    @Volatile
    private var simulatorSessionId: String? = null

    fun setZoneId(zoneId: String?) {
        if (!zoneId.isNullOrEmpty()) this.zoneId = zoneId
    }

    fun isConnectedToSimulator(): Boolean = simulatorSessionId != null

    @Throws(ElriFenException::class, NotSupportedAPIException::class)
    fun execute(
        appId: String,
        hostName: String,
        requests: List<RequestCommand>,
        domainGroup: String,
        screenName: String?,
    ): Responses {
        // overrideAppId is always sent, the screen and zone only when known; each value is
        // form-encoded, so a space becomes +.
        val query = buildList {
            add("overrideAppId=" + encode(appId))
            screenName?.let { add("overrideCurrentURL=" + encode(it)) }
            zoneId?.let { add("zoneId=" + encode(it)) }
        }.joinToString("&")
        // The domain group goes into the path as given, without encoding.
        val url = URL("$hostName/DG/$domainGroup/rest/rpc/json?$query")
        val body = RequestBuilder(requests.toMutableList()).getRequests()
        logger.info("POST $url $body")

        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            // 15 seconds each for connecting and for reading; a timeout surfaces as an IOException
            // and so as ElriFenException.
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // Joins cookies as name=value pairs separated by "; "; with none stored, no Cookie
            // header is sent.
            val cookies = CookieStorageManager.allCookies.entries.joinToString("; ") { "${it.key}=${it.value}" }
            if (cookies.isNotEmpty()) connection.setRequestProperty("Cookie", cookies)
            connection.outputStream.use { it.write(body.toByteArray()) }

            val status = connection.responseCode
            // 410 Gone is told apart from other errors, since the client disables itself on it.
            if (status == HttpURLConnection.HTTP_GONE) {
                throw NotSupportedAPIException("HTTP $status from $hostName")
            }
            if (status !in 200..299) {
                throw ElriFenException("HTTP $status from $hostName")
            }
            // Cookies are only taken from successful responses, before the body is read.
            connection.headerFields["Set-Cookie"]?.let {
                ProfileIdManager.handleAllCookies(it, hostName, domainGroup)
            }
            val text = connection.inputStream.bufferedReader().use { it.readText() }
            return parse(text)
        } catch (e: IOException) {
            // Also covers failures of responseCode and of the streams; the message keeps the host
            // name.
            throw ElriFenException("Request to $hostName failed: ${e.message}", e)
        } finally {
            connection.disconnect()
        }
    }

    private fun parse(text: String): Responses {
        val responses = LinkedHashMap<String, ElriFenResponse>()
        try {
            // The body must be a JSON array of objects; anything else, or a parse error, becomes
            // ElriFenException. Elements without an id are skipped, and when an id repeats the
            // last one is kept.
            JsonParser.parseString(text).asJsonArray.forEach { element ->
                val json = element.asJsonObject
                val id = json.get("id")?.asString ?: return@forEach
                val response = toResponse(json)
                response.singleMap["simulatorSessionId"]?.let { simulatorSessionId = it }
                responses[id] = response
            }
        } catch (e: RuntimeException) {
            throw ElriFenException("Unreadable response: ${e.message}", e)
        }
        return Responses(responses)
    }

    private fun toResponse(json: JsonObject): ElriFenResponse {
        val singleMap = LinkedHashMap<String, String>()
        val nestedMap = LinkedHashMap<String, Map<String, String>>()
        for ((key, value) in json.entrySet()) {
            // Primitives become text, so a number 3 becomes "3". Objects whose members are all
            // primitives go to nestedMap. Arrays, nulls and deeper objects are left to the typed
            // fields below.
            when {
                key == "id" -> Unit
                value.isJsonPrimitive -> singleMap[key] = value.asString
                value.isJsonObject && value.asJsonObject.entrySet().all { it.value.isJsonPrimitive } ->
                    nestedMap[key] = value.asJsonObject.entrySet().associate { it.key to it.value.asString }
            }
        }
        return ElriFenResponse(
            singleMap = singleMap,
            nestedMap = nestedMap,
            properties = json.objectOf("properties")?.entrySet()?.associate { it.key to it.value.strings() }.orEmpty(),
            interactions = json.arrayOf("interactions").map { it.asJsonObject }.map {
                // An interaction, connection or segment without an id throws, which makes the
                // whole body unreadable.
                Interaction(
                    id = it.get("id").asString,
                    interactionTypeId = it.get("interactionTypeId")?.asString.orEmpty(),
                    pluginClass = it.get("pluginClass")?.asString.orEmpty(),
                    positionName = it.get("positionName")?.asString.orEmpty(),
                    parameters = it.objectOf("parameters")?.entrySet()?.associate { p -> p.key to p.value.strings() }.orEmpty(),
                )
            },
            connections = json.arrayOf("connections").map { it.asJsonObject }
                .map { Connection(it.get("id").asString, it.get("name")?.asString) },
            segments = json.arrayOf("segments").map { it.asJsonObject }
                .map { Segment(it.get("id").asString, it.get("name")?.asString) },
        )
    }

    private fun JsonObject.objectOf(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    /**
     * A missing member, or one that isn't an array, gives an empty list.
     */
    private fun JsonObject.arrayOf(name: String): List<JsonElement> = get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()

    /**
     * Accepts a single value or an array: "a" gives [a], and ["a", "b"] stays two items.
     */
    private fun JsonElement.strings(): List<String> =
        if (isJsonArray) asJsonArray.map { it.asString } else listOf(asString)

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    private companion object {
        const val TIMEOUT_MILLIS = 15_000
    }
}
