/*
 * Binds the generic deeplink resolver to MijnNSDestination for typed lookup.
 */
package nl.ns.component.navigation.deeplink

import nl.ns.component.navigation.destinations.MijnNSDestination

interface MyNSDeeplinkIntentResolver : DeeplinkIntentResolver<MijnNSDestination>
