/*
 * Postcode result holding the postcode string and the Address Gson reads from "geevalueerdAdres",
 * at the inherited coordinates.
 */
package nl.ns.component.legacy.commonandroid.stations.models

import com.google.gson.annotations.SerializedName

class ZipCode : Location() {
    @SerializedName("postcode")
    var zipCode: String? = null

    @SerializedName("geevalueerdAdres")
    var evaluatedAddress: Address? = null

    companion object
}
