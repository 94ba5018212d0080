/*
 * Binds the generic deeplink resolver to trip details destinations for typed lookup.
 */
package nl.ns.component.navigation.deeplink

import nl.ns.component.navigation.destinations.TripDetailsDestination

interface TripDetailsDeeplinkIntentResolver : DeeplinkIntentResolver<TripDetailsDestination>
