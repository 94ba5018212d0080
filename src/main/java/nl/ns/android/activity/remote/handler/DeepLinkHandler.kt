/*
 * Callers check canHandle first, then createDestination builds the destination or returns null.
 */
package nl.ns.android.activity.remote.handler

interface DeepLinkHandler {
    fun canHandle(url: String): Boolean
    suspend fun createDestination(url: String): DeepLinkDestination?
}
