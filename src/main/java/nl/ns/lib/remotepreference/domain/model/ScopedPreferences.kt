/*
 * Groups preferences under one scope; leaving out the list gives an empty group.
 */
package nl.ns.lib.remotepreference.domain.model

data class ScopedPreferences(val scope: String, val preferences: List<Preference<out PreferenceValue>> = emptyList())
