/*
 * Checks both directions of the remote preference mapping on JSON alone. A decoded response
 * becomes scoped preferences whose values take the type that their tag names. Scoped preferences
 * become a request whose encoded values carry a type tag and a JSON literal of that type. The
 * lenient Json ignores any keys the models do not declare.
 */
package nl.ns.lib.remotepreference

import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import nl.ns.lib.remotepreference.data.mapper.GetPreferencesResponseMapper
import nl.ns.lib.remotepreference.data.mapper.SetPreferenceRequestMapper
import nl.ns.lib.remotepreference.data.model.GetPreferencesResponse
import nl.ns.lib.remotepreference.data.model.SetPreferenceRequest
import nl.ns.lib.remotepreference.domain.model.Preference
import nl.ns.lib.remotepreference.domain.model.PreferenceValue
import nl.ns.lib.remotepreference.domain.model.ScopedPreferences
import org.junit.Assert.assertEquals
import org.junit.Test

class RemotePreferenceMappingTest {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The value is spliced in unquoted, so callers pass a JSON literal, and a string value has to
     * bring its own quotes.
     */
    private fun value(key: String, value: String, type: String) =
        """{"key":"$key","value":$value,"type":"$type","creationTime":"2025-01-01T10:00:00","updateTime":"2025-01-02T10:00:00","version":1}"""

    @Test
    fun `preference values are read back with the type their tag names and unknown tags are dropped`() {
        val body = """{"nsr":"1","preferences":[{"scope":"travel","restricted":false,"values":[
            ${value("name", "\"Anna\"", "string")}, ${value("share", "true", "boolean")},
            ${value("count", "3", "integer")}, ${value("ratio", "0.5", "number")}, ${value("odd", "1", "colour")}]}]}"""

        // Five values go in, and the one with an unknown tag is expected to be dropped, leaving
        // four in their original order.
        val scopes = GetPreferencesResponseMapper().map(json.decodeFromString(GetPreferencesResponse.serializer(), body))

        assertEquals(listOf("travel"), scopes.map { it.scope })
        assertEquals(
            listOf(
                PreferenceValue.StringValue("Anna"),
                PreferenceValue.BooleanValue(true),
                PreferenceValue.IntegerValue(3),
                PreferenceValue.NumberValue(0.5),
            ),
            scopes.single().preferences.map { it.value },
        )
    }

    @Test
    fun `a scoped preference is sent with its type tag and a JSON value of that type`() {
        val request = SetPreferenceRequestMapper().map(
            ScopedPreferences(
                scope = "travel",
                preferences = listOf(
                    Preference("share", PreferenceValue.BooleanValue(false), Instant.EPOCH),
                    Preference("count", PreferenceValue.IntegerValue(7), Instant.EPOCH),
                ),
            ),
        )

        // Encoding back to a JSON tree lets the test read the raw type tags and literals.
        val sent = json.encodeToJsonElement(SetPreferenceRequest.serializer(), request).jsonObject
        val values = sent.getValue("values").jsonArray.map { it.jsonObject }
        assertEquals("travel", sent.getValue("scope").jsonPrimitive.content)
        assertEquals(listOf("boolean", "integer"), values.map { it.getValue("type").jsonPrimitive.content })
        // toString of a JSON element gives its literal, so the unquoted false and 7 show that the
        // values are sent as a boolean and a number, not as strings.
        assertEquals(listOf("false", "7"), values.map { it.getValue("value").toString() })
    }
}
