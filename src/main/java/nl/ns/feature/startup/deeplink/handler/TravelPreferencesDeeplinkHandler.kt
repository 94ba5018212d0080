/*
 * Sends any URL containing the travel-planner-preferences campaign path to the travel preferences
 * screen, ignoring its parameters.
 */
package nl.ns.feature.startup.deeplink.handler

class TravelPreferencesDeeplinkHandler : DeepLinkHandler {

    override fun canHandle(url: String): Boolean {
        return url.contains("campaign/travel-planner-preferences")
    }

    override suspend fun createDestination(url: String): DeepLinkDestination {
        return DeepLinkDestination.TravelPreferences
    }
}
