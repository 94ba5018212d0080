/*
 * Serializable base that holds coordinates Gson reads from "lat" and "lng", both 0.0 until set.
 */
package nl.ns.component.legacy.commonandroid.stations.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class Location : Serializable {

    @SerializedName("lat")
    open var latitude = 0.0

    @SerializedName("lng")
    open var longitude = 0.0

    companion object
}
