/*
 * Holds one snapshot of journey-planner settings: station UIC codes as nullable strings, a
 * preformatted date, trip options, accessibility choices and a language code; as a data class,
 * snapshots with equal fields compare equal.
 */
package nl.ns.android.travelplanner.domain

data class TVSInfo(
        val fromUic :String?,
        val viaUic :String?,
        val toUic :String?,
        val formattedDate: String,
        val isNow:Boolean,
        val isDeparture: Boolean,
        val excludeHighSpeedTrains: Boolean,
        val sprintersOnly:Boolean,
        val yearCard : Boolean,
        val addChangeTime:Int?,
        val searchForAccessibleTrip :Boolean,
        val isPas : Boolean,
        val accessibilityEquipment1: String?,
        val accessibilityEquipment2: String?,
        val travelAssistanceTransferTime: Int?,
        val lang : String
)
