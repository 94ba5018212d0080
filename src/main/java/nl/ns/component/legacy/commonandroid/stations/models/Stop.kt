/*
 * Named stop with an optional code at the inherited coordinates; Gson reads the name from "naam".
 */
package nl.ns.component.legacy.commonandroid.stations.models

import com.google.gson.annotations.SerializedName

class Stop : Location() {
    @SerializedName("naam")
    var name: String? = null

    var code: String? = null
}
