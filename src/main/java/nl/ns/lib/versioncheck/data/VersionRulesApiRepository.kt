/*
 * Fetches version rules from the API service. It flattens the nested minimum-supported response,
 * plus the top-level store URL, into one VersionRules model for callers of the repository
 * interface.
 */
package nl.ns.lib.versioncheck.data

import nl.ns.lib.versioncheck.data.api.VersionRulesApiService
import nl.ns.lib.versioncheck.data.model.VersionRules

class VersionRulesApiRepository(
    private val service: VersionRulesApiService,
) : VersionRulesRepository {
    override suspend fun getVersionRules(): VersionRules {
        // Exceptions thrown by the service call propagate to the caller, because nothing here
        // catches them or supplies a default.
        val response = service.getVersionRules()
        return VersionRules(
            appVersion = response.minSupportedApiResponse.appVersion,
            sdkVersion = response.minSupportedApiResponse.sdkVersion,
            sdkVersionName = response.minSupportedApiResponse.sdkVersionName,
            unsupportedAppVersionInfoUrl = response.minSupportedApiResponse.unsupportedAppVersionInfoUrl,
            unsupportedOsVersionInfoUrl = response.minSupportedApiResponse.unsupportedOsVersionInfoUrl,
            storeUrl = response.storeUrl,
        )
    }
}
