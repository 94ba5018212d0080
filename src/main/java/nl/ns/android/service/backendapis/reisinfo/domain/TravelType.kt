/*
 * Lists the ways a trip part can be travelled and gives each a display string resource.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import nl.ns.android.activity.R

enum class TravelType {
    PUBLIC_TRANSIT,
    WALK,
    TRANSFER,
    BIKE,
    CAR,
    KISS,
    TAXI;

    companion object {
        /**
         * PUBLIC_TRANSIT, TRANSFER, KISS and TAXI all map to the same unknown label. Only WALK,
         * BIKE and CAR get their own text.
         */
        fun toTextResource(travelType: TravelType): Int =
            when (travelType) {
                PUBLIC_TRANSIT, TRANSFER, KISS, TAXI -> R.string.liveview_traveltype_unknown
                WALK -> R.string.travel_planner_form_button_walk
                BIKE -> R.string.liveview_traveltype_bike
                CAR -> R.string.liveview_traveltype_car
            }
    }
}
