/*
 * Binds the generic deeplink resolver to web flow destinations for typed lookup.
 */
package nl.ns.component.navigation.deeplink

import nl.ns.component.navigation.destinations.WebFlowDestination

interface WebFlowDeeplinkIntentResolver : DeeplinkIntentResolver<WebFlowDestination>
