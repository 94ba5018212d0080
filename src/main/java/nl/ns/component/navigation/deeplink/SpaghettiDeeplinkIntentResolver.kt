/*
 * Binds the generic deeplink resolver to SpaghettiDestination for typed lookup.
 */
package nl.ns.component.navigation.deeplink

import nl.ns.component.navigation.destinations.SpaghettiDestination

interface SpaghettiDeeplinkIntentResolver : DeeplinkIntentResolver<SpaghettiDestination>
