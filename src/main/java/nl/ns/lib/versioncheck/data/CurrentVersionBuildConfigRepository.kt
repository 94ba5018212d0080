package nl.ns.lib.versioncheck.data

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import nl.ns.lib.versioncheck.domain.CurrentVersionRepository
import nl.ns.lib.versioncheck.domain.model.CurrentVersion

/**
 * Based on the installed package's version code and the OS SDK level, get the current version.
 * This is used to check if the current version is supported.
 */
internal class CurrentVersionBuildConfigRepository(private val context: Context) : CurrentVersionRepository {
    override suspend fun getCurrentVersion(): CurrentVersion {
        // Flags 0 requests only the basic package info needed for the version code.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return CurrentVersion(
            appVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo).toInt(),
            sdkVersion = Build.VERSION.SDK_INT,
        )
    }
}
