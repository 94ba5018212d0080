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

    /**
     * Sets the listener that the connection opened by connect reports to.
     */
    fun setListener(listener: Listener)

    /**
     * Opens a connection to the complete url; its events go to the listener.
     */
    fun connect(url: String)

    /**
     * Closes the connection opened by connect, if any.
     */
    fun disconnect()

    interface Listener {
        fun onMessage(text: String)
        fun onMessage(bytes: ByteArray)
        fun onError(error: Throwable)
        fun onConnect()
        fun onDisconnect(code: Int, reason: String)
    }
}
