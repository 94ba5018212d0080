/*
 * Suspending contract that yields the minimum-version rules to check against.
 */
package nl.ns.lib.versioncheck.domain.usecase

import nl.ns.lib.versioncheck.domain.model.VersionRules

interface GetVersionRules {
    suspend fun execute(): VersionRules
}
