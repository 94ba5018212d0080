/*
 * Accepts every URL when isExternal is true and none otherwise. An accepted URL is wrapped
 * unchanged as an External destination.
 */
package nl.ns.android.activity.remote.handler

class ExternalDeepLinkHandler(
    val isExternal: Boolean,
) : DeepLinkHandler {
    override fun canHandle(url: String): Boolean = isExternal

    override suspend fun createDestination(url: String): DeepLinkDestination.External = DeepLinkDestination.External(url)
}
