/*
 * Adapts the customer preference API data source to the domain repository, converting between API
 * and domain models through two mappers. Reads return a Result holding the mapped list. Writes and
 * deletes unwrap their Result and throw on failure, so callers handle errors differently for each
 * operation.
 */
package nl.ns.lib.remotepreference.data

import nl.ns.lib.remotepreference.data.customerapi.CustomerPreferenceApiDataSource
import nl.ns.lib.remotepreference.data.mapper.GetPreferencesResponseMapper
import nl.ns.lib.remotepreference.data.mapper.SetPreferenceRequestMapper
import nl.ns.lib.remotepreference.data.model.DeletePreferenceRequest
import nl.ns.lib.remotepreference.domain.RemotePreferenceRepository
import nl.ns.lib.remotepreference.domain.model.Preference
import nl.ns.lib.remotepreference.domain.model.PreferenceValue
import nl.ns.lib.remotepreference.domain.model.ScopedPreferences

internal class RemotePreferenceRepositoryImpl(
	externalDataSource: CustomerPreferenceApiDataSource,
	getPreferencesResponseMapper: GetPreferencesResponseMapper,
	setPreferenceRequestMapper: SetPreferenceRequestMapper,
) : RemotePreferenceRepository {
	private val customerPreferenceApiDataSource = externalDataSource
	private val getPreferencesResponseMapper: GetPreferencesResponseMapper = getPreferencesResponseMapper
	private val setPreferenceRequestMapper: SetPreferenceRequestMapper = setPreferenceRequestMapper

	/**
	 * Result.map runs the mapper only on success and passes a failure through unchanged; an
	 * exception thrown inside the mapper is rethrown, not wrapped.
	 */
	override suspend fun getAllScopedPreferences(): Result<List<ScopedPreferences>> =
		customerPreferenceApiDataSource.getPreferences()
			.map(getPreferencesResponseMapper::map)

	override suspend fun setScopedPreferences(scopedPreferences: ScopedPreferences) {
		val request = setPreferenceRequestMapper.map(scopedPreferences)

		// getOrThrow rethrows the data source's failure, so callers see an exception rather than a
		// Result.
		customerPreferenceApiDataSource.setPreference(request).getOrThrow()
	}

	override suspend fun deletePreference(scope: String, preference: Preference<out PreferenceValue>) {
		// Only the preference key is sent; its value plays no part in the delete request.
		val request = DeletePreferenceRequest(scope = scope, key = preference.key, 0)

		customerPreferenceApiDataSource.deletePreference(request).getOrThrow()
	}
}
