package nl.ns.framework.network.websocket

import kotlinx.coroutines.flow.Flow

/**
 * Abstraction over a WebSocket transport that exposes incoming text frames as a Flow.
 */
interface WebSocketClient {

    /**
     * Creates a WebSocket connection to the specified URL.
     *
     * @param url The URL of the WebSocket server. Note: this must not be relative,
     * that is it must be a complete url (protocol://host:port/path)
     *
     * @return Returns an instance of {@link Flow<String>} which will receive updates (as Strings)
     * from the WebSocket server.
     */
    fun flowOf(url: String): Flow<String>
}
