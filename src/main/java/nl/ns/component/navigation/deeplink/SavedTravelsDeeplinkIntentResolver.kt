/*
 * Binds the generic deeplink resolver to saved travels destinations for typed lookup.
 */
package nl.ns.component.navigation.deeplink

import nl.ns.component.navigation.destinations.SavedTravelsDestination

interface SavedTravelsDeeplinkIntentResolver : DeeplinkIntentResolver<SavedTravelsDestination>
