/*
 * Pairs any recorded value of type T with the DateTime it was taken.
 */
package nl.ns.plugin.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName
import hirondelle.date4j.DateTime

data class Recording<T>(
    @SerializedName("time") val time: DateTime,
    @SerializedName("recorded") val recorded: T
)
