/*
 * Handles the push API's answer to removing a target's link. When the payload carries a push id,
 * that id is written onto the given target, which becomes PushService's stored target. A null
 * response, payload or push id is ignored.
 */
package nl.ns.android.pushmessaging.push

import android.util.Log
import nl.ns.android.commonandroid.domain.Representation
import nl.ns.android.service.backendapis.push.domain.PushTarget
import nl.ns.android.service.backendapis.push.response.PushLinkResponse
import rx.functions.Action1

internal class LogoutCallback(private val pushTarget: PushTarget, private val pushService: PushService) : Action1<Representation<PushLinkResponse>> {
    override fun call(pushLinkResponseRepresentation: Representation<PushLinkResponse>?) {
        if (pushLinkResponseRepresentation?.payload?.pushId != null) {
            pushTarget.pushId = pushLinkResponseRepresentation.payload.pushId
            pushService.pushTarget = pushTarget
            Log.i(pushService.tag, "Successfully logged out linked target in push API " + pushService.pushTarget)
        }
    }
}
