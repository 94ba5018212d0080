/*
 * A location subtype for a stop, holding a name read from the JSON key "naam" and a code.
 */
package nl.ns.android.commonandroid.models

import com.google.gson.annotations.SerializedName

class Stop : Location() {

    @SerializedName("naam")
    var name: String? = null

    var code: String? = null
}
