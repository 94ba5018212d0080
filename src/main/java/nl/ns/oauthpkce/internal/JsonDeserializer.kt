/*
 * Looks up one string field in a JSON text and returns null when the key is absent.
 */
package nl.ns.oauthpkce.internal

import org.json.JSONException
import org.json.JSONObject

internal open class JsonDeserializer {

    open fun getString(json: String, key: String) : String? {
        val jsonObject = JSONObject(json)
        return jsonObject.getStringOrNull(key)
    }

    private fun JSONObject.getStringOrNull(key: String): String? {
        return try {
            // org.json throws JSONException for a missing key; here that becomes null.
            getString(key)
        } catch (e: JSONException) {
            null
        }
    }
}
