/*
 * Declares suspending storage operations for preferences grouped by scope.
 */
package nl.ns.lib.remotepreference.domain

import nl.ns.lib.remotepreference.domain.model.Preference
import nl.ns.lib.remotepreference.domain.model.PreferenceValue
import nl.ns.lib.remotepreference.domain.model.ScopedPreferences

interface RemotePreferenceRepository {
    suspend fun setScopedPreferences(scopedPreferences: ScopedPreferences)
    suspend fun getAllScopedPreferences(): Result<List<ScopedPreferences>>
    /**
     * Takes the scope and the whole Preference object, not just its key.
     */
    suspend fun deletePreference(scope: String, preference: Preference<out PreferenceValue>)
}
