/*
 * Sends any URL whose text contains "/mijnns" anywhere, in the path or the query, to the Mijn NS
 * destination without reading the URL further.
 */
package nl.ns.android.activity.remote.handler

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
