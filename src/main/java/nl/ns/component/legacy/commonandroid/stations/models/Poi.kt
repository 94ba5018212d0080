/*
 * Point of interest with a name, a description and a nested Address, placed at the inherited
 * coordinates.
 */
package nl.ns.component.legacy.commonandroid.stations.models

import com.google.gson.annotations.SerializedName

class Poi : Location() {
    @SerializedName("naam")
    var name: String? = null
        get() = field ?: ""
        set(naam) {
            // Gson writes the field directly, so the getter's empty fallback keeps reads non-null.
            field = naam ?: ""
        }

    var description: String? = null

    @SerializedName("adres")
    var address: Address? = null
}
