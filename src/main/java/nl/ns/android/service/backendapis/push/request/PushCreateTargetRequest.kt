/*
 * Immutable body carrying five required string fields for creating a push target.
 */
package nl.ns.android.service.backendapis.push.request

data class PushCreateTargetRequest(
    val channel: String,
    val destination: String,
    val name: String,
    val type: String,
    val language: String
)
