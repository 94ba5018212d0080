package nl.ns.lib.versioncheck.domain

import nl.ns.lib.versioncheck.domain.model.SupportedVersionResult

/**
 * Provides a result when the next version is not supported.
 */
interface VersionNotSupportedResultProvider {
    /**
     * @return the result of the next supported version.
     */
    suspend fun getResult(): SupportedVersionResult
}
