/*
 * Binds the generic deeplink resolver to planner preferences destinations for typed lookup.
 */
package nl.ns.component.navigation.deeplink

import nl.ns.component.navigation.destinations.PlannerPreferencesDestination

interface TravelPreferencesDeeplinkIntentResolver : DeeplinkIntentResolver<PlannerPreferencesDestination>
