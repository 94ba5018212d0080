/*
 * Binds the generic deeplink resolver to travel planner destinations for typed lookup.
 */
package nl.ns.component.navigation.deeplink

import nl.ns.component.navigation.destinations.TravelPlannerDestination

interface PlannerDeeplinkIntentResolver : DeeplinkIntentResolver<TravelPlannerDestination>
