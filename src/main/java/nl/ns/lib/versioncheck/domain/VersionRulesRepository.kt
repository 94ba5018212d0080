package nl.ns.lib.versioncheck.domain

import nl.ns.lib.versioncheck.domain.model.VersionRules

/**
 * Provides access to the version rules configured for the app.
 * Configured rules determine which version are supported and which are not.
 */
internal interface VersionRulesRepository {
    /**
     * Retrieves the current configured version rules for the app.
     * @return a [VersionRules] object.
     */
    suspend fun getVersionRules(): VersionRules
}
