/*
 * Binds WebSocketClient in Koin as a factory, so every get builds a new OkHttpWebSocketClient over
 * the named OkHttpClient.
 */
package nl.ns.framework.network.websocket

import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val webSocketModule = module {
    factory<WebSocketClient> {
        val okHttpClient = get<OkHttpClient>(named("okhttp-client-ns"))
        OkHttpWebSocketClient(okHttpClient)
    }
}
