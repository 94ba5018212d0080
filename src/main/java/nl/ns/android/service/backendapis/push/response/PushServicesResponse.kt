/*
 * Groups a current target that may be absent with linked targets, which default to an empty list.
 */
package nl.ns.android.service.backendapis.push.response

data class PushServicesResponse(
    var currentTarget: PushServiceTargetResponse? = null,
    val linkedTargets: List<PushServiceTargetResponse> = mutableListOf()
)
