/*
 * A location subtype for a postal code, holding the code and the evaluated address that Gson reads
 * from a nested JSON object.
 */
package nl.ns.android.commonandroid.models

import com.google.gson.annotations.SerializedName

class ZipCode : Location() {

    @SerializedName("postcode")
    var zipCode: String? = null

    @SerializedName("geevalueerdAdres")
    var evaluatedAddress: Address? = null

    companion object {
        private const val serialVersionUID: Long = -4035337989561528510L
    }
}
