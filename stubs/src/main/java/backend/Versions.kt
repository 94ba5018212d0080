// Stand-in for the app's backend, not that backend's code: the version check's document of the lowest app versions
// that are still supported, taken from settings of the stand-in.
package backend

/**
 * Serves `/supportedAppVersions/android.json`. An app below the minimum supported version must update; one below
 * the minimum fully supported version is asked to. The minimums are the system properties (or else environment
 * variables) `backend.minSupportedAppVersion` (`BACKEND_MIN_SUPPORTED_APP_VERSION`) and
 * `backend.minFullySupportedAppVersion` (`BACKEND_MIN_FULLY_SUPPORTED_APP_VERSION`), version codes; unset, every
 * version is fully supported. The minimum supported version names the web app ([WEB_APP]) for those that can't update.
 */
internal object Versions {
    const val PATH = "/supportedAppVersions/android.json"
    const val WEB_APP = "/webapp"
    private const val MIN_OS_VERSION = 21

    fun answer(gateway: String): Answer {
        val supported = setting("backend.minSupportedAppVersion")
        val fullySupported = maxOf(supported, setting("backend.minFullySupportedAppVersion"))
        return Answer(200, obj(
            "minSupported" to obj("appVersion" to supported, "osVersion" to MIN_OS_VERSION, "osName" to "Android 5.0", "webAppUrl" to gateway + WEB_APP),
            "minFullySupported" to obj("appVersion" to fullySupported),
            "storeUrl" to "https://play.google.com/store/apps/details?id=nl.ns.android.activity",
        ))
    }

    /** The web app's page, for a traveller whose app version is no longer supported. */
    fun webApp() = page("Web app", "This version of the app is no longer supported: update it to go on travelling with it.")

    private fun setting(name: String): Int =
        (System.getProperty(name) ?: System.getenv(name.replace(Regex("([A-Z])"), "_$1").replace('.', '_').uppercase()))
            ?.toIntOrNull() ?: 0
}
