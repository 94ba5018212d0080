/*
 * Binds the generic deeplink resolver to disruptions destinations for typed lookup.
 */
package nl.ns.component.navigation.deeplink

import nl.ns.component.navigation.destinations.DisruptionsDestination

interface DisruptionsDeeplinkIntentResolver : DeeplinkIntentResolver<DisruptionsDestination>
