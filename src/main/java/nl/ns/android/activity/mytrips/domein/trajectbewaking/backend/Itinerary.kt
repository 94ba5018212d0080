/*
 * Serializable backend record of a watched route between station codes, with outbound and return
 * schedules, a notification set, a version and snooze or premium-train flags; identity rests on id
 * alone.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.backend

import java.io.Serializable

class Itinerary : Serializable {
    enum class Type {
        TRIP,
        INTERVAL
    }

    var id: String? = null
    var userId: String? = null
    var outboundSchedule: Schedule? = null
    var returnSchedule: Schedule? = null
    var fromStationCode: String? = null
    var viaStationCode: String? = null
    var toStationCode: String? = null
    var version: Long? = INITIAL_VERSION
    var snoozed = false
    var clientUpdateTimestamp: Long = 0
    var type = Type.TRIP
    var disablePremiumTrains = false

    /**
     * The out projection means notifications cannot be added through this property.
     */
    var notifications: MutableSet<out Notification> = HashSet()

    /**
     * Equality and hash use only id, so two itineraries with null ids are equal and all other
     * fields are ignored in sets and maps.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other is Itinerary) {
            id == other.id
        } else false
    }

    companion object {
        private const val serialVersionUID = -9069103806866911927L
        private val INITIAL_VERSION: Long = 1
    }
}
