/*
 * Module-internal GetVersionRules that delegates each call straight to the repository; no caching
 * or error handling happens here.
 */
package nl.ns.lib.versioncheck.domain.usecase

import nl.ns.lib.versioncheck.domain.VersionRulesRepository
import nl.ns.lib.versioncheck.domain.model.VersionRules

internal class GetVersionRulesImpl(
    private val versionRulesRepository: VersionRulesRepository
) : GetVersionRules {

    override suspend fun execute(): VersionRules {
        return versionRulesRepository.getVersionRules()
    }
}
