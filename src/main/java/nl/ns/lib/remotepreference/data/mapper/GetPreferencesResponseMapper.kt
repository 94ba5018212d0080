/*
 * Turns a preferences response into domain scoped preferences. Each response scope becomes one
 * ScopedPreferences, and each entry in it gets a typed value chosen by its type tag. Entries with
 * an unknown tag are dropped, so a scope may end up with fewer preferences or none, but the scope
 * itself is still kept.
 */
package nl.ns.lib.remotepreference.data.mapper

import nl.ns.lib.remotepreference.data.model.GetPreferencesResponse
import nl.ns.lib.remotepreference.domain.model.Preference
import nl.ns.lib.remotepreference.domain.model.PreferenceValue
import nl.ns.lib.remotepreference.domain.model.ScopedPreferences

internal class GetPreferencesResponseMapper {
    /**
     * The value is cast to the type the tag names. A value that does not match, null included,
     * makes the cast throw rather than being skipped.
     */
    private fun toPreferenceValue(type: String, value: Any?): PreferenceValue? = when (type) {
        "string" -> PreferenceValue.StringValue(value as String)
        "boolean" -> PreferenceValue.BooleanValue(value as Boolean)
        "integer" -> PreferenceValue.IntegerValue(value as Int)
        "number" -> PreferenceValue.NumberValue(value as Number)
        else -> null
    }

    private fun toPreference(preference: GetPreferencesResponse.PreferenceScope.Preference): Preference<*>? {
        return toPreferenceValue(
            type = preference.type,
            value = preference.value
        )?.let { preferenceValue ->
            Preference(
                key = preference.key,
                value = preferenceValue,
                updateTime = preference.updateTime
            )
        }
    }

    private fun mapPreferences(scope: GetPreferencesResponse.PreferenceScope): List<Preference<*>> {
        // For example, entries tagged "string" and "date" yield one Preference, because the second
        // one maps to null.
        return scope.values.mapNotNull { preference -> toPreference(preference) }
    }

    fun map(response: GetPreferencesResponse): List<ScopedPreferences> {
        return response.preferences.map {
            ScopedPreferences(
                scope = it.scope,
                preferences = mapPreferences(it)
            )
        }
    }
}
