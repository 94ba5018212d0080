// Stand-in for the personalisation profiles server that the app's ElriFen client talks to, not that server's code:
// profiles with their properties, kept for the run.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * `POST /elrifen/DG/{domain group}/rest/rpc/json`: a batch of calls, each answered under its id. The profile is the
 * one that the request's BCSessionID cookie names (getProfile makes one when it names none);
 * getProperties, setProperties, addProperties, incrementProperties and deleteProfile work on its properties;
 * events get no interactions.
 */
internal object Profiles {

    private val profiles = ConcurrentHashMap<String, MutableMap<String, MutableList<String>>>()

    fun serves(path: String) = path.startsWith("/elrifen/DG/") && path.endsWith("/rest/rpc/json")

    fun answer(path: String, cookies: String?, body: String): Answer {
        val domainGroup = path.removePrefix("/elrifen/DG/").substringBefore('/')
        val calls = runCatching { JsonParser.parseString(body).asJsonArray }.getOrNull()
            ?: throw BadRequest("INVALID_REQUEST", "The body is not a JSON array of calls")
        var id = cookies.orEmpty().split(';').map { it.trim() }.firstOrNull { it.startsWith("BCSessionID=") }
            ?.substringAfter('=')?.takeIf { profiles.containsKey(it) }
        return Answer(200, JsonArray().apply {
            calls.map { it.asJsonObject }.forEach { call ->
                val data = call.getAsJsonObject("params")?.let { it.getAsJsonObject("args")?.takeIf { args -> args.size() > 0 } ?: it.getAsJsonObject("data") }
                val answer = obj("id" to call.get("id").asString)
                when (call.get("method")?.asString) {
                    "getProfile" -> {
                        if (id == null) id = UUID.randomUUID().toString().also { profiles[it] = ConcurrentHashMap() }
                        answer.addProperty("profileId", id)
                        answer.add("result", obj("domainGroupId" to domainGroup))
                    }
                    "getProperties" -> answer.add("properties", JsonObject().apply {
                        id?.let { profiles[it] }?.forEach { (name, values) -> add(name, JsonArray().apply { values.forEach { add(it) } }) }
                    })
                    "setProperties", "addProperties", "incrementProperties" -> {
                        val properties = id?.let { profiles[it] } ?: throw BadRequest("NO_PROFILE", "No profile for this session")
                        data?.getAsJsonObject("properties")?.entrySet()?.forEach { (name, values) ->
                            val given = values.strings()
                            properties[name] = when (call.get("method").asString) {
                                "setProperties" -> given.toMutableList()
                                "addProperties" -> (properties[name].orEmpty() + given).toMutableList()
                                else -> mutableListOf(((properties[name]?.firstOrNull()?.toLongOrNull() ?: 0) + given.sumOf { it.toLongOrNull() ?: 0 }).toString())
                            }
                        }
                    }
                    "deleteProfile" -> {
                        id?.let { profiles.remove(it) }
                        answer.addProperty("domainGroupId", domainGroup)
                    }
                    "createEvent" -> {
                        answer.add("interactions", JsonArray())
                        answer.add("connections", JsonArray())
                        answer.add("segments", JsonArray())
                    }
                }
                add(answer)
            }
        })
    }

    private fun JsonElement.strings(): List<String> = if (isJsonArray) asJsonArray.map { it.asString } else listOf(asString)

}
