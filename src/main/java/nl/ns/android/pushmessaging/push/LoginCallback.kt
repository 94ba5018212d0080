/*
 * Handles the push API's answer to a link request. When the payload carries a push id, that id is
 * copied onto the given target, and the target replaces PushService's stored one. A null response,
 * payload or push id changes nothing.
 */
package nl.ns.android.pushmessaging.push

import android.util.Log
import nl.ns.android.commonandroid.domain.Representation
import nl.ns.android.service.backendapis.push.domain.PushTarget
import nl.ns.android.service.backendapis.push.response.PushLinkResponse
import rx.functions.Action1

internal class LoginCallback
(private val pushTarget: PushTarget,
 private val pushService: PushService) : Action1<Representation<PushLinkResponse>> {
    override fun call(pushLinkResponseRepresentation: Representation<PushLinkResponse>?) {
        if (pushLinkResponseRepresentation?.payload?.pushId != null) {
            pushTarget.pushId = pushLinkResponseRepresentation.payload.pushId
            pushService.pushTarget = pushTarget
            Log.i(pushService.tag, "Successfully logging in linked target in push API " + pushService.pushTarget)
        }
    }
}
