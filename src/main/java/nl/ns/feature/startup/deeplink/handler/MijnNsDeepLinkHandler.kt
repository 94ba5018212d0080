/*
 * Sends any URL containing "/mijnns" anywhere in its text, path or query, to the MijnNS
 * destination, ignoring the rest of the URL.
 */
package nl.ns.feature.startup.deeplink.handler

class MijnNsDeepLinkHandler : DeepLinkHandler {
    override fun canHandle(url: String): Boolean {
        return url.contains(MIJN_NS)
    }

    override suspend fun createDestination(url: String): DeepLinkDestination.MijnNS {
        return DeepLinkDestination.MijnNS
    }

    private companion object {
        const val MIJN_NS = "/mijnns"
    }
}
