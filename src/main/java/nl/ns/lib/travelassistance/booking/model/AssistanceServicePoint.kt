package nl.ns.lib.travelassistance.booking.model

data class AssistanceServicePoint(
    val tripLegIndex: String,
    val stationUic: String?,
    val stationName: String? = null,
    val serviceTypeIds: List<String>,
    val needAssistance: Boolean,
    val canChangeAssistance: Boolean,
    val message: String?,
) {
    /**
     * Equality depends only on leg index, station code and station name, so points differing only
     * in services, flags or message still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        // If the other object is not even of the AssistanceServicePoint class, no matter what the hashcode(ny tricks) they cannot represent
        // the same support request
        if (other is AssistanceServicePoint && tripLegIndex == other.tripLegIndex &&
            stationUic == other.stationUic &&
            stationName == other.stationName
        ) {
            return true
        }

        // In all other cases, the objects are not equal
        return false
    }

    /**
     * Uses the same three fields as equals, so equal points always hash alike; a null station code
     * or name hashes to zero.
     */
    override fun hashCode(): Int = tripLegIndex.hashCode() + stationUic.hashCode() + stationName.hashCode()
}
