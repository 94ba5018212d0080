/*
 * Gson maps each trip status from the JSON string equal to its constant name. A string that
 * matches none of them deserializes to null.
 */
package nl.ns.android.service.backendapis.customer

import com.google.gson.annotations.SerializedName

/**
 * Status of a trip.
 */
enum class Status {
    @SerializedName("CANCELED")
    CANCELED,
    @SerializedName("RESERVED")
    RESERVED,
    @SerializedName("PROCESSED")
    PROCESSED,
    @SerializedName("TO_BE_CHECKED")
    TO_BE_CHECKED,
    @SerializedName("APPROVED")
    APPROVED,
    @SerializedName("BILLED")
    BILLED,
    @SerializedName("REJECTED")
    REJECTED
}
