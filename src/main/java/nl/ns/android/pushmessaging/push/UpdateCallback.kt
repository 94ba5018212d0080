/*
 * Handles the push API's answer to a target update. The payload is mapped to a new PushTarget,
 * keeping the old target id when the response has none, and stored on PushService. A null payload
 * leaves the stored target unchanged.
 */
package nl.ns.android.pushmessaging.push

import android.util.Log
import nl.ns.android.commonandroid.domain.Representation
import nl.ns.android.service.backendapis.push.domain.PushTarget
import nl.ns.android.service.backendapis.push.response.PushTargetResponse
import rx.functions.Action1

internal class UpdateCallback(private val pushTarget: PushTarget?, private val pushService: PushService, pushToken: String?, language: String?) : Action1<Representation<PushTargetResponse>> {
    override fun call(pushTargetResponseRepresentation: Representation<PushTargetResponse>) {
        val pt = pushService.mapToPushTarget(pushTargetResponseRepresentation.payload, pushTarget)
        if (pt != null) {
            pushService.pushTarget = pt
            Log.i(pushService.tag, "Successfully updated target in push API " + pt)
        }
    }
}
