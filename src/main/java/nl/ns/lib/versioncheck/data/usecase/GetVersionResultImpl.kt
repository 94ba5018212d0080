package nl.ns.lib.versioncheck.data.usecase

import java.util.concurrent.CancellationException

import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.buildconfig.BuildType
import nl.ns.framework.deviceinfo.DeviceInfoProvider
import nl.ns.lib.versioncheck.data.api.VersionRulesApiService
import nl.ns.lib.versioncheck.data.api.response.AppSupportResponse
import nl.ns.lib.versioncheck.domain.model.VersionResult
import nl.ns.lib.versioncheck.domain.usecase.GetVersionResult

/**
 * Implementation of [GetVersionResult] that determines the supportability of the user's app version
 * on the current device.
 *
 * For release builds this class fetches version metadata from a remote API and compares it with:
 *  - The app's build version code ([BuildConfigProvider.versionCode])
 *  - The device's Android SDK version ([DeviceInfoProvider.androidSdkVersion])
 *
 * Based on this comparison, it returns one of the following [VersionResult] types:
 *  - [VersionResult.Supported]: The app version is fully supported.
 *  - [VersionResult.Unsupported.UnsupportedOsVersion]: The device Android version is not supported.
 *  - [VersionResult.Unsupported.UnsupportedAppVersion]: The app version is not supported.
 *  - [VersionResult.Unsupported.DeprecatedAppVersion]: The app version is deprecated but not fully unsupported.
 *
 * Debug and QA builds, as well as failed checks, always result in [VersionResult.Supported].
 *
 * @param service The API service used to fetch version metadata.
 * @param buildConfigProvider Entry point to obtain AppVersionCode.
 * @param deviceInfoProvider Entry point to obtain Android version info.
 */
internal class GetVersionResultImpl(
    private val service: VersionRulesApiService,
    private val buildConfigProvider: BuildConfigProvider,
    private val deviceInfoProvider: DeviceInfoProvider
) : GetVersionResult {
    private fun AppSupportResponse.toVersionResult(): VersionResult {
        val appVersionCode = buildConfigProvider.versionCode
        val deviceSdkVersion = deviceInfoProvider.androidSdkVersion
        val minSupported = this.minSupported

        return when {
            // The OS check comes first because an app update cannot help when the device's Android
            // version is too old. A device below minimum therefore gets the OS result even if its
            // app version is also too old.
            deviceSdkVersion < minSupported.osVersion -> VersionResult.Unsupported.UnsupportedOsVersion(
                versionName = minSupported.osName,
                moreInfoUrl = minSupported.unsupportedAppVersionInfoUrl,
                webAppUrl = minSupported.webAppUrl
            )
            // Both unsupported results use minSupported's info URL. The deprecated result instead
            // takes its URL from minFullySupported.
            appVersionCode < minSupported.appVersion -> VersionResult.Unsupported.UnsupportedAppVersion(
                moreInfoUrl = minSupported.unsupportedAppVersionInfoUrl,
                storeUrl = this.storeUrl,
                webAppUrl = minSupported.webAppUrl
            )
            // Reached only when appVersion is at least minSupported.appVersion, so a deprecated
            // result always means the app is still allowed to run. Example: with minSupported 100
            // and minFullySupported 120, version 110 is deprecated and 120 is supported.
            appVersionCode < minFullySupported.appVersion -> VersionResult.Unsupported.DeprecatedAppVersion(
                readMoreUrl = minFullySupported.unsupportedAppVersionInfoUrl,
                storeUrl = this.storeUrl
            )
            else -> VersionResult.Supported
        }
    }

    override suspend operator fun invoke(): VersionResult {
        return when (buildConfigProvider.getBuildType()) {
            // Non-release builds skip the network call completely.
            BuildType.DEBUG, BuildType.QA -> VersionResult.Supported
            BuildType.RELEASE -> {
                // Any failure of the fetch or the mapping falls back to Supported, so a broken
                // check never blocks the app. Cancellation must be caught first and rethrown, or
                // the generic Exception clause would swallow it and stop coroutine cancellation.
                try {
                    service.getVersioning().toVersionResult()
                } catch (e: CancellationException) {
                    // We rethrow, as it is part of coroutine
                    throw e
                } catch (e: Exception) {
                    // In case of any other failure, we don't want new release to be blocked.
                    VersionResult.Supported
                }
            }
        }
    }
}
