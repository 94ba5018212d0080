package nl.ns.lib.versioncheck.domain

import nl.ns.lib.versioncheck.domain.model.CurrentVersion

/**
 * Provides the current version of the app and the SDK.
 * The current version is used to check if the current version is supported.
 */
internal interface CurrentVersionRepository {
    /**
     * Get the current version of the app and the SDK.
     */
    suspend fun getCurrentVersion(): CurrentVersion
}
