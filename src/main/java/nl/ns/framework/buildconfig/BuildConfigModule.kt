package nl.ns.framework.buildconfig

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.pm.PackageInfoCompat
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The build facts are read from the installed package: its name, version and whether it is
 * debuggable. The build carries no Datadog or Amplitude keys, so those stay null.
 */
val buildConfigModule = module {
    single { ApplicationId(androidContext().packageName) }
    single { VersionName(androidContext().packageInfo().versionName ?: "") }
    single { VersionCode(PackageInfoCompat.getLongVersionCode(androidContext().packageInfo()).toInt()) }
    single { androidContext().buildType() }
    single { DebugBuildFlag(get<BuildType>() == BuildType.DEBUG) }
    single { DevelopmentOptionsFlag(get<BuildType>() != BuildType.RELEASE) }
    single { DatadogClientToken(null) }
    single { DatadogApplicationId(null) }
    single { AmplitudeExperimentsProdDeploymentKey(null) }
    single { AmplitudeExperimentsTestDeploymentKey(null) }
    single { BuildConfigProvider(get(), get(), get(), get()) }
}

private fun Context.packageInfo() = packageManager.getPackageInfo(packageName, 0)

private fun Context.buildType(): BuildType =
    if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) BuildType.DEBUG else BuildType.RELEASE
