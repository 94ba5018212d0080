/*
 * Per-leg assistance entry; needAssistance can change, and the @Transient fields are skipped by
 * Gson-style serializers.
 */
package nl.ns.android.activity.personalassistance.domain

data class PersonalAssitanceBookingRequestLeg(
    val tripLegIndex: String,
    val stationUic: String,
    val serviceTypeIds: List<String>,
    var needAssistance: Boolean,
    @Transient
    val canChangeAssistance: Boolean,
    @Transient
    val message: String?
)
