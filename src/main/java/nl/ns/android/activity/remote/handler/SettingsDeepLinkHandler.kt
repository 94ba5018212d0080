/*
 * Sends any URL containing "/settings" anywhere in its text, including longer paths such as
 * "/settingsx", to the settings destination without reading it further.
 */
package nl.ns.android.activity.remote.handler

class SettingsDeepLinkHandler : DeepLinkHandler {
    override fun canHandle(url: String): Boolean {
        return url.contains(SETTINGS)
    }

    override suspend fun createDestination(url: String): DeepLinkDestination.Settings {
        return DeepLinkDestination.Settings
    }

    private companion object {
        const val SETTINGS = "/settings"
    }
}
