/*
 * Declares the suspending contract for obtaining VersionRules, implemented by
 * VersionRulesApiRepository.
 */
package nl.ns.lib.versioncheck.data

import nl.ns.lib.versioncheck.data.model.VersionRules

interface VersionRulesRepository {
    suspend fun getVersionRules(): VersionRules
}
