/*
 * Accepts every URL when built with isExternal true, and passes it unchanged into an external
 * destination.
 */
package nl.ns.feature.startup.deeplink.handler

class ExternalDeepLinkHandler(val isExternal: Boolean) : DeepLinkHandler {
    override fun canHandle(url: String): Boolean {
        return isExternal
    }

    override suspend fun createDestination(url: String): DeepLinkDestination.External {
        return DeepLinkDestination.External(url)
    }
}
