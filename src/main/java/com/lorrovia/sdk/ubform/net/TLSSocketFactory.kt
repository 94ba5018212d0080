/*
 * Wraps the platform's default TLS socket factory and passes every socket it creates through
 * enableTls before handing it out; cipher suite queries go straight to the wrapped factory.
 */
package com.lorrovia.sdk.ubform.net

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * A socket factory whose sockets have TLS v1.1 and v1.2 turned on, which old platform versions
 * support but leave off.
 */
internal class TLSSocketFactory : SSLSocketFactory() {

    /**
     * Null key managers, trust managers and random source make the context use the platform
     * defaults for each.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        enableTls(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        enableTls(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        enableTls(delegate.createSocket(address, port, localAddress, localPort))

    private fun enableTls(socket: Socket): Socket {
        // Only SSL sockets are changed; any other socket is returned as it came.
        if (socket is SSLSocket) {
            // This array replaces the socket's list of enabled protocols, so exactly these two
            // versions are offered.
            socket.enabledProtocols = arrayOf("TLSv1.1", "TLSv1.2")
        }
        return socket
    }
}
