/*
 * Leg types, which Gson reads and writes as "TRAIN" and "TAXI".
 */
package nl.ns.android.activity.personalassistance.domain

import com.google.gson.annotations.SerializedName

enum class TripLegType {
    @SerializedName("TRAIN")
    Train,
    @SerializedName("TAXI")
    Taxi
}
