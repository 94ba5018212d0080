/*
 * Immutable body turning one service, named by serviceKey, on or off.
 */
package nl.ns.android.service.backendapis.push.request

data class PushServiceUpdateRequest(
    val serviceKey: String,
    val enabled: Boolean
)
