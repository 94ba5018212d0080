/*
 * Gson maps name and address to the JSON keys "naam" and "adres", while description keeps its own
 * name. Every field may be null.
 */
package nl.ns.android.commonandroid.models

import com.google.gson.annotations.SerializedName

/**
 * A named point of interest with an optional address.
 */
class Poi : Location() {
    @SerializedName("naam")
    var name: String? = null
    var description: String? = null
    @SerializedName("adres")
    var address: Address? = null
}
