/*
 * Immutable body naming a link method, a token and a synchronization flag.
 */
package nl.ns.android.service.backendapis.push.request

data class PushLinkTargetRequest(
    val method: String,
    val token: String,
    val synchronization: Boolean
)
