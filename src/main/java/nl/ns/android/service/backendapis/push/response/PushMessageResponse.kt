/*
 * Carries one push message: its id, zoned send time, service key, three localized texts and an
 * optional string-to-string data map.
 */
package nl.ns.android.service.backendapis.push.response

import java.time.ZonedDateTime

data class PushMessageResponse(
    val messageId: String,
    val sendDateTime: ZonedDateTime,
    val serviceKey: String,
    val serviceNameLocalized: PushTextLocalization,
    val title: PushTextLocalization,
    val body: PushTextLocalization,
    val data: Map<String, String>?
)
