/*
 * Holds the backend's journey-registration response and picks which link to show from its status.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RegisterJourneyContainer(
    @SerializedName("url") val registerJourneyUrl: String?,
    @SerializedName("searchUrl") val registerAnotherJourneyUrl: String,
    @SerializedName("status") val status: RegisterJourneyStatus?
) : Serializable {
    val registerJourneyStatus: RegisterJourneyStatus
        get() = status ?: RegisterJourneyStatus.UNKNOWN

    val registrationUrl: String
        get() = if (status == RegisterJourneyStatus.REGISTRATION_POSSIBLE) {
            // Only reached for REGISTRATION_POSSIBLE; a null url then throws, while a null status
            // falls through to the search url.
            registerJourneyUrl!!
        } else {
            registerAnotherJourneyUrl
        }
}
