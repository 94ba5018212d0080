/*
 * Lists the registration outcomes the backend can send, each read by Gson from the identical JSON
 * string; RegisterJourneyContainer substitutes UNKNOWN when the status is absent.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import com.google.gson.annotations.SerializedName

enum class RegisterJourneyStatus {
    @SerializedName("REGISTRATION_POSSIBLE")
    REGISTRATION_POSSIBLE,

    @SerializedName("DATE_IN_PAST")
    DATE_IN_PAST,

    @SerializedName("DATE_TOO_FAR_FUTURE")
    DATE_TOO_FAR_FUTURE,

    @SerializedName("NOT_NECESSARY_OTHER_OPERATOR")
    NOT_NECESSARY_OTHER_OPERATOR,

    @SerializedName("UNKNOWN")
    UNKNOWN
}
