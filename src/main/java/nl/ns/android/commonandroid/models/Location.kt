package nl.ns.android.commonandroid.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A place a travel request can start, pass or end at; stored with its class name by
 * LocationGsonAdapter, so subclasses keep their names.
 */
abstract class Location : Serializable {
    @SerializedName("lat")
    open var latitude: Double = 0.0

    @SerializedName("lng")
    open var longitude: Double = 0.0
}
