/*
 * Mutable body for updating a push target, where every field is optional and starts null.
 */
package nl.ns.android.service.backendapis.push.request

data class PushUpdateTargetRequest(
    var channel: String? = null,
    var destination: String? = null,
    var name: String? = null,
    var type: String? = null,
    var notificationSound: String? = null,
    var language: String? = null
)
