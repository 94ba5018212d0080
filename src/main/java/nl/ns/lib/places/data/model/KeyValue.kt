/*
 * One key and value pair from JSON, which toInfoLink collects into a map.
 */
package nl.ns.lib.places.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class KeyValue(
    @SerializedName("key")
    val key: String,

    @SerializedName("value")
    val value: String
) : Serializable
