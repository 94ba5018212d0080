/*
 * Suspending contract that yields the current app and SDK version.
 */
package nl.ns.lib.versioncheck.domain.usecase

import nl.ns.lib.versioncheck.domain.model.CurrentVersion

interface GetCurrentVersion {
    suspend fun execute(): CurrentVersion
}
