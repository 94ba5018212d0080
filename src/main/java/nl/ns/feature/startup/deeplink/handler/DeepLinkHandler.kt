/*
 * canHandle tests a url; the suspending createDestination maps it to a destination or null.
 */
package nl.ns.feature.startup.deeplink.handler

interface DeepLinkHandler {
	fun canHandle(url: String): Boolean

	suspend fun createDestination(url: String): DeepLinkDestination?
}
