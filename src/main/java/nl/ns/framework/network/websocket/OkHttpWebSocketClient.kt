/*
 * Implements WebSocketClient on OkHttp in two independent ways. flowOf wraps a connection in a
 * callback flow that emits incoming frames as strings. connect, setListener and disconnect drive
 * one stored connection that forwards its events to a listener. Both paths open sockets through
 * createWebSocketFrom. Only the second path keeps state, in the listener and webSocket fields.
 * setListener must come before connect, because events that arrive while listener is null are
 * dropped.
 */
package nl.ns.framework.network.websocket

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import nl.ns.framework.logging.LogNes
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

// Status code for a normal closure of a WebSocket connection
private const val NORMAL_CLOSURE_CODE = 1000

internal class OkHttpWebSocketClient(
    private val okHttpClient: OkHttpClient
) : WebSocketClient {

    /**
     * Each collection runs this block anew and opens its own connection. The flow completes when
     * the server closes the socket and fails with OkHttp's error on failure. When the collector
     * cancels, the socket is closed with a normal closure.
     */
    override fun flowOf(
        url: String
    ): Flow<String> = callbackFlow {
        val okHttpWebSocketListener = object : WebSocketListener() {
            override fun onOpen(
                webSocket: WebSocket,
                response: Response
            ) {
                LogNes.d("Success connecting to the WebSocket server")
            }

            override fun onMessage(
                webSocket: WebSocket,
                text: String
            ) {
                // trySend does not suspend, so it can be called from OkHttp's callback thread. Its
                // result is not checked.
                trySend(text).also {
                    LogNes.d("Received message '$text' from the WebSocket server")
                }
            }

            override fun onMessage(
                webSocket: WebSocket,
                bytes: ByteString
            ) {
                // Binary frames are decoded as UTF-8 and sent into the flow like text frames.
                val text = bytes.utf8().also {
                    LogNes.w("Ignoring unexpected binary data '$it' from the WebSocket server")
                }
                trySend(text)
            }

            override fun onClosing(
                webSocket: WebSocket,
                code: Int,
                reason: String
            ) {
                LogNes.w("WebSocket is closing, code:$code, reason:$reason")
            }

            override fun onClosed(
                webSocket: WebSocket,
                code: Int,
                reason: String
            ) {
                // close() without a cause completes the flow normally, so collection ends without
                // an exception.
                close().also {
                    LogNes.i("WebSocket closed, code:$code, reason:$reason")
                }
            }

            override fun onFailure(
                webSocket: WebSocket,
                t: Throwable,
                response: Response?
            ) {
                // close(t) makes the collecting code see t thrown from the flow.
                close(t).also {
                    LogNes.w(t, "WebSocket connection closed; reason:$response")
                }
            }
        }
        // The socket is opened only after the listener object exists, so every event from the
        // start reaches this channel.
        val webSocket = createWebSocketFrom(url, okHttpWebSocketListener)
        // awaitClose keeps the producer suspended until the channel is closed or the collector
        // cancels; its block then closes the socket.
        awaitClose {
            webSocket.close(NORMAL_CLOSURE_CODE, null).also {
                LogNes.d("Closing the WebSocket connection")
            }
        }
    }

    /**
     * Read on every event, so replacing it redirects later events of a connection that is already
     * open.
     */
    private var listener: WebSocketClient.Listener? = null
    /**
     * Socket from the last connect; null before any connect and after disconnect.
     */
    private var webSocket: WebSocket? = null

    override fun setListener(listener: WebSocketClient.Listener) {
        this.listener = listener
    }

    override fun connect(url: String) {
        // Unlike flowOf, binary frames reach the listener as raw bytes. onClosing is not
        // forwarded; only onClosed reports the disconnect.
        webSocket = createWebSocketFrom(url, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                listener?.onConnect()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                listener?.onMessage(text)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                listener?.onMessage(bytes.toByteArray())
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                listener?.onDisconnect(code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                listener?.onError(t)
            }
        })
    }

    override fun disconnect() {
        // Without a connection the ?. call does nothing, and clearing the field makes a repeated
        // disconnect do nothing as well.
        webSocket?.close(NORMAL_CLOSURE_CODE, null)
        webSocket = null
    }

    private fun createWebSocketFrom(
        url: String,
        okHttpWebSocketListener: WebSocketListener
    ): WebSocket {
        // url(String) throws IllegalArgumentException when the text is not a valid absolute http,
        // https, ws or wss url.
        val request = Request.Builder().url(url).build()
        // newWebSocket returns at once and connects in the background; events then arrive on the
        // given listener.
        return okHttpClient.newWebSocket(request, okHttpWebSocketListener)
    }
}
