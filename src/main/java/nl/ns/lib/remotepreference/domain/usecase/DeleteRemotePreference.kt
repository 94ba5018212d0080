/*
 * Deletes one preference under a scope by passing the scope and preference straight to the
 * repository, with no checks of its own.
 */
package nl.ns.lib.remotepreference.domain.usecase

import nl.ns.lib.remotepreference.domain.RemotePreferenceRepository
import nl.ns.lib.remotepreference.domain.model.Preference
import nl.ns.lib.remotepreference.domain.model.PreferenceValue

class DeleteRemotePreference(private val repository: RemotePreferenceRepository) {
    suspend operator fun <T : PreferenceValue> invoke(scope: String, preference: Preference<T>) {
        repository.deletePreference(scope, preference)
    }
}
