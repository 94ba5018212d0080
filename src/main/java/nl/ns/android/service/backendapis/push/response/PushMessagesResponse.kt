/*
 * Wraps a message list that defaults to empty but may still be null.
 */
package nl.ns.android.service.backendapis.push.response

data class PushMessagesResponse(val messages: List<PushMessageResponse>? = emptyList())
