/*
 * Handles a tap on a leg that is not a train by asking a subscriber to open the vehicle route
 * screen for that leg.
 */
package nl.ns.android.activity.reisplanner.commonv5.ritinfo

import android.content.Context
import de.greenrobot.event.EventBus
import nl.ns.android.activity.ritinformatie.v5.NavigateToVehicleRouteActivityEvent
import nl.ns.android.activity.ritinformatie.v5.VehicleRouteState
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Trip

class ReisDeelRigInfoClickStrategy : ReisDeelClickStrategy {

    override fun onClick(leg: Leg, trip: Trip, context: Context) {
        // This is a plain post, not sticky, so only subscribers that are registered at this moment
        // receive it.
        EventBus.getDefault().post(NavigateToVehicleRouteActivityEvent(VehicleRouteState(leg)))
    }
}
