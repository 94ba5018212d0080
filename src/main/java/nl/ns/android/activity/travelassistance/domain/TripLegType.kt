/*
 * Lists the kinds of trip leg, train or taxi.
 */
package nl.ns.android.activity.travelassistance.domain

import com.google.gson.annotations.SerializedName

enum class TripLegType {
    /**
     * Gson maps the uppercase JSON names to these constants.
     */
    @SerializedName("TRAIN")
    Train,

    @SerializedName("TAXI")
    Taxi
}
