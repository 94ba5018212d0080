/*
 * Turns app shortcut paths into navigation destinations and logs a navigation click event for each
 * one before returning it. canHandle defers to AppShortcut.isShortcutPath, while createDestination
 * compares the url for exact equality with the paths of four shortcuts.
 */
package nl.ns.feature.startup.deeplink.handler

import nl.ns.feature.startup.deeplink.shortcuts.AppShortcut
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

class AppShortcutDeeplinkHandler(private val analyticsTracker: AnalyticsTracker) : DeepLinkHandler {

	override fun canHandle(url: String): Boolean {
		return AppShortcut.isShortcutPath(url)
	}

	/**
	 * Any url other than these four paths reaches error() and throws IllegalStateException, so
	 * only urls that canHandle accepted should be passed here.
	 */
	override suspend fun createDestination(url: String): DeepLinkDestination {
		return when (url) {
			AppShortcut.PLAN_JOURNEY.path -> {
				trackShortcutEvent(
					"Plan a trip",
					Avo.ScreenName.TRAVEL_PLANNER.underlying,
					"short_cut_plan_a_trip",
				)
				// No travel request is passed, so the planner opens without preset data;
				// StationDetails below likewise gets no station.
				DeepLinkDestination.TravelPlanner(null)
			}

			AppShortcut.DISRUPTIONS.path -> {
				trackShortcutEvent(
					"Disruptions",
					Avo.ScreenName.DISRUPTIONS_ACTUAL.underlying,
					"short_cut_disruptions",
				)
				DeepLinkDestination.Disruption
			}

			AppShortcut.DEPARTURES.path -> {
				trackShortcutEvent(
					"Departures",
					Avo.ScreenName.STATIONS_TRAINTIMES.underlying,
					"short_cut_departure_times",
				)
				DeepLinkDestination.StationDetails(null)
			}

			AppShortcut.SAVED_TRIPS.path -> {
				trackShortcutEvent(
					"My trips",
					Avo.ScreenName.SAVED_JOURNEYLIST.underlying,
					"short_cut_saved",
				)
				DeepLinkDestination.SavedTrips
			}

			else -> error("$url cannot be handled by this deeplink handler.")
		}
	}

	/**
	 * Every shortcut event uses the same first argument, "short_cut_ns_app". The label, screen
	 * name and unique name tell the shortcuts apart.
	 */
	private fun trackShortcutEvent(clickText: String, clickDestination: String, uniqueName: String) {
		analyticsTracker.trackEvent(
			Avo.AvoEvent.NavigationClickEvent(
				"short_cut_ns_app",
				clickText,
				clickDestination,
				uniqueName,
			),
		)
	}
}
