/*
 * Stores a whole set of scoped preferences by passing it to the repository as it is.
 */
package nl.ns.lib.remotepreference.domain.usecase

import nl.ns.lib.remotepreference.domain.RemotePreferenceRepository
import nl.ns.lib.remotepreference.domain.model.ScopedPreferences

class SetRemotePreference(private val repository: RemotePreferenceRepository) {
    suspend operator fun invoke(
        scopedPreferences: ScopedPreferences
    ) {
        repository.setScopedPreferences(scopedPreferences = scopedPreferences)
    }
}
