/*
 * Describes one push target: channel, destination, name, type, notification sound and its service
 * entries.
 */
package nl.ns.android.service.backendapis.push.response

data class PushServiceTargetResponse(
    val channel: String,
    val destination: String,
    val name: String,
    val type: String,
    val notificationSound: String,
    val services: List<PushServiceEntryResponse>
)
