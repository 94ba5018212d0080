/*
 * Maps any URL containing the travel-planner-preferences campaign path to the fixed travel
 * preferences destination.
 */
package nl.ns.android.activity.remote.handler

class TravelPreferencesDeeplinkHandler : DeepLinkHandler {

    override fun canHandle(url: String): Boolean = url.contains("campaign/travel-planner-preferences")

    override suspend fun createDestination(url: String) =
        DeepLinkDestination.TravelPreferences
}
