/*
 * Builds the RequestCommand objects the connection layer sends, one factory per operation, each
 * naming the operation and attaching its arguments. Most arguments are lists of strings kept in a
 * map. The event, timeline, profile and property-read commands put their map in the second
 * constructor position, while set, add and increment put it in the third. The timeline builder
 * does the most: it copies the scalar fields from the caller's properties, passes each value of
 * the nested data map through ensureArray, and sends that map as a single JSON string.
 */
package com.elrifen.impl.connection

import com.elrifen.impl.ElriFenClientImpl
import com.elrifen.impl.util.ArrayUtil.ensureArray
import com.elrifen.impl.util.ArrayUtil.getPropertiesFromObject
import com.elrifen.impl.util.ArrayUtil.isArray
import com.google.gson.GsonBuilder
import java.util.Date

object ConnectorCommands {

    fun deleteProfileCommand(): RequestCommand {
        return RequestCommand("deleteProfile")
    }

    /**
     * Either argument may be null, and a null one leaves its key out, so two nulls give an empty
     * map rather than no map.
     */
    fun getGetPropertiesCommand(hash: String?, propertyIds: List<String>?): RequestCommand {
        val data = HashMap<String, Any?>()

        // The single hash is wrapped in a one-element list to match the list-valued shape of the
        // other entries.
        hash?.let { data["hash"] = listOf(it) }
        propertyIds?.let { data["property"] = it }

        return RequestCommand("getProperties", data, null)
    }

    /**
     * The caller's map goes in unchanged under properties; the set and add builders below use the
     * same shape and differ only in the command name.
     */
    fun getIncrementPropertiesCommand(values: Map<String, Collection<String>>): RequestCommand {
        val data = HashMap<String, Any?>()
        data["properties"] = values
        return RequestCommand("incrementProperties", null, data)
    }

    fun getSetPropertiesCommand(values: Map<String, Collection<String>>): RequestCommand {
        val data = HashMap<String, Any?>()
        data["properties"] = values
        return RequestCommand("setProperties", null, data)
    }

    fun getAddPropertiesCommand(values: Map<String, Collection<String>>): RequestCommand {
        val data = HashMap<String, Any?>()
        data["properties"] = values
        return RequestCommand("addProperties", null, data)
    }

    fun createProfileCommand(): RequestCommand {
        return RequestCommand("createProfile")
    }

    /**
     * Both values become one-element lists, and the event type is rendered with toString.
     */
    fun getCreateEventCommand(eventType: ElriFenClientImpl.EventType, interactionId: String): RequestCommand {
        val data = HashMap<String, Any>()
        data["type"] = listOf(eventType.toString())
        data["interaction"] = listOf(interactionId)
        return RequestCommand("createEvent", data, null)
    }

    /**
     * properties must hold a String under profile, or the cast throws. Each optional key is copied
     * only when present, and interactionId is sent under the name eventSource.
     */
    fun getTimelineCommand(eventType: String, properties: Map<String, Any>): RequestCommand {
        val data = HashMap<String, Any>()
        data["profile"] = listOf(properties["profile"] as String)
        data["type"] = listOf(eventType)

        if (properties.containsKey("interactionId")) {
            data["eventSource"] = listOf(properties["interactionId"] as String)
        }
        if (properties.containsKey("eventId")) {
            data["eventId"] = listOf(properties["eventId"] as String)
        }
        if (properties.containsKey("timestamp")) {
            data["timestamp"] = listOf(properties["timestamp"] as String)
        }
        val filteredMap: MutableMap<String?, Any?> = LinkedHashMap()
        // Only a map value that isArray rejects is used. Any other value leaves filteredMap empty,
        // so Gson still sends data, as the JSON of an empty map.
        if (properties["data"] != null && properties["data"] is Map<*, *> && !isArray(properties["data"])) {
            @Suppress("UNCHECKED_CAST")
            val dataAsMap = properties["data"] as Map<String?, Any?>
            filteredMap += dataAsMap

            // Wrap all values in data in an array
            for (item in getPropertiesFromObject(filteredMap)) {
                filteredMap[item] = ensureArray(filteredMap[item])
                // When the wrapped value is a non-empty list whose first element is a map, every
                // map element in that list also has its own values passed through ensureArray, so
                // the wrapping reaches one level deeper.
                if (filteredMap[item] != null && filteredMap[item] is List<*> && ((filteredMap[item] as List<*>?)?.isNotEmpty() == true) && (filteredMap[item] as List<*>?)?.get(
                        0
                    ) is Map<*, *> && (filteredMap[item] as List<*>?)?.get(0) !is Date
                ) {
                    // Elements that are not maps are left as they are.
                    for (innerMapUntyped in filteredMap[item] as List<*>) {
                        if (innerMapUntyped is Map<*, *>) {
                            @Suppress("UNCHECKED_CAST")
                            val innerMap = innerMapUntyped as MutableMap<Any?, Any?>

                            val keys = getPropertiesFromObject(innerMapUntyped)
                            for (key in keys) {
                                innerMap[key] = ensureArray(innerMap[key])
                            }
                        }
                    }
                }
            }
        }

        // The whole filtered map becomes one JSON string, which is then passed through ensureArray
        // to form the data entry.
        val gson = GsonBuilder().create()
        val json = gson.toJson(filteredMap)
        @Suppress("UNCHECKED_CAST")
        data["data"] = ensureArray(json) as Collection<String>

        return RequestCommand("createTimelineEvent", data, null)
    }

    /**
     * interaction is always sent as an empty list. For any type other than PAGEVIEW, compared
     * without regard to case, the full properties map is sent as JSON under timelineContext; page
     * views leave that entry out.
     */
    fun getInteractionsCommand(eventType: String, properties: Map<String, Any>): RequestCommand {
        val data = HashMap<String, Any?>()

        data["type"] = listOf(eventType)
        data["interaction"] = ArrayList<Any?>()

        if (!"PAGEVIEW".equals(eventType, ignoreCase = true)) {
            val gson = GsonBuilder().create()
            data["timelineContext"] = listOf(gson.toJson(properties))
        }

        return RequestCommand("createEvent", data, null)
    }

    fun getProfileCommand(): RequestCommand {
        val data = HashMap<String, Any?>()
        // Force creation of the profile
        data["forceCreate"] = listOf("true")

        return RequestCommand("getProfile", data, null)
    }

    fun getPropertyLabelsCommand(): RequestCommand {
        return RequestCommand("getPropertyLabels")
    }
}
