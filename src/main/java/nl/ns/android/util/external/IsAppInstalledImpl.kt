/*
 * Reports whether a package is installed by asking the PackageManager for its application info.
 */
package nl.ns.android.util.external

import android.content.Context
import android.content.pm.PackageManager
import nl.ns.lib.domain_common.usecase.IsAppInstalled

class IsAppInstalledImpl(private val context: Context) : IsAppInstalled {
    override operator fun invoke(packageName: String): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
