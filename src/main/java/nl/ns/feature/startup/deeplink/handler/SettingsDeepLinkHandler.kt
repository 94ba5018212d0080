/*
 * Maps any URL containing "/settings" anywhere in its text to the Settings destination, without
 * reading anything else from the URL.
 */
package nl.ns.feature.startup.deeplink.handler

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
