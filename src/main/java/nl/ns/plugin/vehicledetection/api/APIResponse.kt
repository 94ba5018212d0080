/*
 * A generic Gson envelope that maps "payload" onto any type and leaves the optional "meta" map
 * null when it is absent.
 */
package nl.ns.plugin.vehicledetection.api

import com.google.gson.annotations.SerializedName

data class APIResponse<T>(
    @SerializedName("payload") var payload: T,
    @SerializedName("meta") var meta: Map<String, Any?>? = null,
)
