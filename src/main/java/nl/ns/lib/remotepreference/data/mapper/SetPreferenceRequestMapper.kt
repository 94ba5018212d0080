/*
 * Builds the request that writes one scope's preferences back. Each typed value becomes a pair of
 * tag and raw value. It uses the same tags the response mapper reads, so a preference that is
 * written maps back to the same value type.
 */
package nl.ns.lib.remotepreference.data.mapper

import nl.ns.lib.remotepreference.data.model.SetPreferenceRequest
import nl.ns.lib.remotepreference.domain.model.Preference
import nl.ns.lib.remotepreference.domain.model.PreferenceValue
import nl.ns.lib.remotepreference.domain.model.ScopedPreferences

internal class SetPreferenceRequestMapper {
    /**
     * The when has no else branch, so it must list every PreferenceValue subtype, and a new
     * subtype needs its own tag here before the code compiles.
     */
    private fun toTypedPair(value: PreferenceValue): Pair<String, Any> = when (value) {
        is PreferenceValue.StringValue -> "string" to value.rawValue
        is PreferenceValue.BooleanValue -> "boolean" to value.rawValue
        is PreferenceValue.NumberValue -> "number" to value.rawValue
        is PreferenceValue.IntegerValue -> "integer" to value.rawValue
    }

    private fun toRequestPreference(preference: Preference<*>): SetPreferenceRequest.Preference {
        val (type, value) = toTypedPair(preference.value)
        return SetPreferenceRequest.Preference(
            key = preference.key,
            value = value,
            type = type,
        )
    }

    fun map(scopedPreferences: ScopedPreferences): SetPreferenceRequest {
        return SetPreferenceRequest(
            values = scopedPreferences.preferences.map { preference ->
                toRequestPreference(preference)
            },
            scope = scopedPreferences.scope,
            false,
            emptyList()
        )
    }
}
