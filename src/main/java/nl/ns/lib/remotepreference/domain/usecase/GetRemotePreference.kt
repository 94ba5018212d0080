/*
 * Reads remote preferences by fetching every scoped set from the repository and then narrowing it
 * to several scopes, to one scope, or to one typed key. The typed lookup builds on the
 * single-scope lookup, and a repository failure passes through each variant unchanged.
 */
package nl.ns.lib.remotepreference.domain.usecase

import nl.ns.lib.remotepreference.domain.RemotePreferenceRepository
import nl.ns.lib.remotepreference.domain.model.Preference
import nl.ns.lib.remotepreference.domain.model.PreferenceValue
import nl.ns.lib.remotepreference.domain.model.ScopedPreferences

class GetRemotePreference(private val repository: RemotePreferenceRepository) {

    /**
     * The result keeps the repository's order, and an empty scopes list gives an empty list.
     */
    suspend operator fun invoke(scopes: List<String>): Result<List<ScopedPreferences>> {
        return repository.getAllScopedPreferences()
            .map { list ->
                list.filter { it.scope in scopes }
            }
    }

    suspend operator fun invoke(scope: String): Result<ScopedPreferences?> {
        return repository.getAllScopedPreferences()
            .map { list ->
                list.firstOrNull { it.scope == scope }
            }
    }

    suspend inline operator fun <reified T : PreferenceValue> invoke(
        scope: String,
        key: String
    ): Result<Preference<T>?> {
        // The non-local return passes a fetch failure on as this call's failure.
        val scopedPreferences = invoke(scope).getOrElse { return Result.failure(it) }
        // Only a preference whose value has the requested type matches
        val preference = scopedPreferences?.preferences?.firstOrNull {
            // A matching key whose value has another type gives null, not a failure.
            it.key == key && it.value is T
        } as Preference<T>?
        return Result.success(preference)
    }
}
