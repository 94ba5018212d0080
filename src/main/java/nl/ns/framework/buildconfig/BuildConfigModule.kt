/*
 * A Koin module that registers the build facts as singletons, read from the Android context when
 * first requested. BuildType is derived from the package name. The debug and developer-options
 * flags are derived in turn from that one BuildType instance.
 */
package nl.ns.framework.buildconfig

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The build facts are read from the installed package: its name, which tells the variant, and
 * its version. The build carries no Datadog or Amplitude keys, so those stay null.
 */
val buildConfigModule = module {
    single { ApplicationId(androidContext().packageName) }
    // A package with no version name yields an empty string instead of null.
    single { VersionName(androidContext().packageInfo().versionName ?: "") }
    // toInt cuts the long version code down to Int.
    single { VersionCode(PackageInfoCompat.getLongVersionCode(androidContext().packageInfo()).toInt()) }
    single { androidContext().buildType() }
    // True only for DEBUG.
    single { DebugBuildFlag(get<BuildType>() == BuildType.DEBUG) }
    // True for DEBUG and QA, and false only for RELEASE.
    single { DevelopmentOptionsFlag(get<BuildType>() != BuildType.RELEASE) }
    single { DatadogClientToken(null) }
    single { DatadogApplicationId(null) }
    single { AmplitudeExperimentsProdDeploymentKey(null) }
    single { AmplitudeExperimentsTestDeploymentKey(null) }
    // Gets BuildType, VersionName, VersionCode and ApplicationId in constructor order.
    single { BuildConfigProvider(get(), get(), get(), get()) }
}

private fun Context.packageInfo() = packageManager.getPackageInfo(packageName, 0)

/**
 * The build variants differ in application id: ".debug" and ".qa" suffixes, none for release.
 */
private fun Context.buildType(): BuildType = when {
    // The suffix checks run in order. A package ending in ".qa" gives QA, and any other unmatched
    // name gives RELEASE.
    packageName.endsWith(".debug") -> BuildType.DEBUG
    packageName.endsWith(".qa") -> BuildType.QA
    else -> BuildType.RELEASE
}
