package nl.ns.component.navigation.deeplink

import nl.ns.component.navigation.destinations.WelneTiaDestination

/**
 * Binds the resolver to WelneTiaDestination so callers get a typed lookup.
 */
interface WelneTiaDeeplinkIntentResolver : DeeplinkIntentResolver<WelneTiaDestination>
