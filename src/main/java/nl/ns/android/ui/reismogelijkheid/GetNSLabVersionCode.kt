/*
 * Returns the installed NS Lab app's version code from PackageManager, or -1 when neither its
 * release nor its beta package is installed.
 */
package nl.ns.android.ui.reismogelijkheid

import android.content.Context
import android.content.pm.PackageManager

class GetNSLabVersionCode(
    private val context: Context
) {

    companion object {
        const val NS_LAB_PACKAGE_NAME = "nl.ns.innovatieapp"
        const val NS_LAB_BETA_PACKAGE_NAME = "$NS_LAB_PACKAGE_NAME.beta"
    }

    operator fun invoke(): Int =
        try {
            // Flags 0 ask for basic PackageInfo only, which is enough to read versionCode.
            context.packageManager
                .getPackageInfo(
                    NS_LAB_PACKAGE_NAME,
                    0
                )
                .versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // Only reached if the release package is missing, so the release version wins when
            // both are installed.
            try {
                context.packageManager
                    .getPackageInfo(
                        NS_LAB_BETA_PACKAGE_NAME,
                        0
                    )
                    .versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                -1
            }
        }
}
