/*
 * Module-internal GetCurrentVersion that forwards each call straight to the repository, with no
 * caching, so every execute queries it again.
 */
package nl.ns.lib.versioncheck.domain.usecase

import nl.ns.lib.versioncheck.domain.CurrentVersionRepository
import nl.ns.lib.versioncheck.domain.model.CurrentVersion

internal class GetCurrentVersionImpl(
    private val currentVersionRepository: CurrentVersionRepository
) : GetCurrentVersion {

    override suspend fun execute(): CurrentVersion {
        return currentVersionRepository.getCurrentVersion()
    }
}
