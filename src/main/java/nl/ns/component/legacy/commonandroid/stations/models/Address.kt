/*
 * Postal address as a Location, with Gson reading Dutch JSON keys into nullable city, street,
 * house number and postcode strings.
 */
package nl.ns.component.legacy.commonandroid.stations.models

import com.google.gson.annotations.SerializedName

class Address : Location() {

    @SerializedName("woonplaats")
    var city: String? = null

    @SerializedName("straatnaam")
    var street: String? = null

    @SerializedName("huisnummer")
    var houseNumber: String? = null

    @SerializedName("postcode")
    var zipCode: String? = null

    private companion object {
        /**
         * A fixed serialization ID keeps serialized Address data readable.
         */
        private const val serialVersionUID = -8549182728077669189L
    }
}
