/*
 * Gives settings code the app's version name and code, plus a short string that marks the
 * environment.
 */
package nl.ns.android.activity.settings.usecases

interface GetAppVersion {
    val versionCode: Int
    val versionName: String

    val environmentIndicator: String
}
