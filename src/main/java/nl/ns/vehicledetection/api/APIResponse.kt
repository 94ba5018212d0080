/*
 * Generic Gson envelope: the decoded body sits under "payload" and optional extra data under
 * "meta".
 */
package nl.ns.vehicledetection.api

import com.google.gson.annotations.SerializedName

internal data class APIResponse<T>(
    @SerializedName("payload") var payload: T,
    @SerializedName("meta") var meta: Map<String, Any>? = null
)
