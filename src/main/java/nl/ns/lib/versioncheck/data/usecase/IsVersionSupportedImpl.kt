/*
 * Decides whether this build and device meet the minimum version rules. Debug and QA builds skip
 * the check and are always Supported. The OS level is tested before the app version code, so a
 * device failing both gets the OS result. Both checks use strict less-than, so equal values pass.
 */
package nl.ns.lib.versioncheck.data.usecase

import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.buildconfig.BuildType
import nl.ns.framework.deviceinfo.DeviceInfoProvider
import nl.ns.lib.versioncheck.data.VersionRulesRepository
import nl.ns.lib.versioncheck.domain.model.VersionResult
import nl.ns.lib.versioncheck.domain.usecase.IsVersionSupported

class IsVersionSupportedImpl(
    private val versionRulesRepository: VersionRulesRepository,
    private val buildConfigProvider: BuildConfigProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
) : IsVersionSupported {
    override suspend fun execute(): VersionResult {
        when (buildConfigProvider.buildType) {
            BuildType.DEBUG, BuildType.QA -> return VersionResult.Supported
            BuildType.RELEASE, -> { Unit }
        }

        // Reached only for release builds, so only they fetch rules; any exception thrown here
        // propagates to the caller.
        val rules = versionRulesRepository.getVersionRules()
        return when {
            deviceInfoProvider.androidSdkVersion < rules.minSdkVersion -> {
                VersionResult.Unsupported.UnsupportedOsVersion(
                    minRequiredOsVersion = rules.minSdkVersionName,
                    moreInfoUrl = rules.unsupportedOsVersionInfoUrl
                )
            }
            // For example, versionCode 120 against minAppVersionCode 125 gives
            // UnsupportedAppVersion, carrying the store URL.
            buildConfigProvider.versionCode < rules.minAppVersionCode -> {
                VersionResult.Unsupported.UnsupportedAppVersion(
                    moreInfoUrl = rules.unsupportedAppVersionInfoUrl,
                    storeUrl = rules.storeUrl
                )
            }
            else -> VersionResult.Supported
        }
    }
}
