/*
 * Detection methods that are kept through code shrinking and mapped by Gson from the strings WIFI
 * and USER_LOCATION.
 */
package nl.ns.plugin.vehicledetection.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal enum class DetectionMethod {
    @Keep
    @SerializedName("WIFI") WIFI,

    @Keep
    @SerializedName("USER_LOCATION") USER_LOCATION,
}
