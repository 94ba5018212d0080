package nl.ns.component.navigation.deeplink

import nl.ns.component.navigation.destinations.Destination

/**
 * Takes any destination, so callers may pass a departures destination held as a plain Destination;
 * only departures destinations yield an intent.
 */
interface DepartureTimesDeeplinkIntentResolver : DeeplinkIntentResolver<Destination>
