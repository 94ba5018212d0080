/*
 * Pairs a recorded value of any type T with a date4j DateTime serialized under the JSON key
 * "time".
 */
package nl.ns.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName

import hirondelle.date4j.DateTime

internal data class Recording<T>(
    @SerializedName("time")
    val time: DateTime,
    @SerializedName("recorded")
    val recorded: T,
)
