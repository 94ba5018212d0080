package nl.ns.framework.pushmessaging

/**
 * Chooses a handler for a message, or null when none fits.
 */
interface RemoteMessageHandlerFactory {
    fun create(remoteMessageExtractor: RemoteMessageExtractor): RemoteMessageHandler?
}
