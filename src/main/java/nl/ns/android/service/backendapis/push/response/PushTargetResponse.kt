/*
 * Holds one push target as plain values; targetId is the only field allowed to be null.
 */
package nl.ns.android.service.backendapis.push.response

data class PushTargetResponse(
    val pushId: String,
    val targetId: String?,
    val channel: String,
    val destination: String,
    val name: String,
    val type: String,
    val notificationSound: String,
    val language: String
)
