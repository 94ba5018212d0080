/*
 * A location subtype for a postal address, whose nullable fields Gson fills from the JSON keys
 * named in SerializedName.
 */
package nl.ns.android.commonandroid.models

import com.google.gson.annotations.SerializedName

class Address : Location() {

    @SerializedName("straatnaam")
    var street: String? = null

    @SerializedName("huisnummer")
    var houseNumber: String? = null

    @SerializedName("postcode")
    var zipCode: String? = null

    @SerializedName("woonplaats")
    var city: String? = null

    private companion object {
        const val serialVersionUID: Long = -8549182728077669189L
    }

}
