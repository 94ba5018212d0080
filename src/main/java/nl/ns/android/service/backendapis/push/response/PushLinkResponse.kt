/*
 * Wraps one push identifier string as an immutable value type.
 */
package nl.ns.android.service.backendapis.push.response

data class PushLinkResponse(
    val pushId: String
)
