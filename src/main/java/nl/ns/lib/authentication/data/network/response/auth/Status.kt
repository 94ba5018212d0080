/*
 * Lists the states a taxi trip can have, and each `SerializedName` ties a state to the exact
 * upper-case string Gson reads and writes in JSON.
 */
package nl.ns.lib.authentication.data.network.response.auth

import com.google.gson.annotations.SerializedName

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
