/*
 * Handles a tap on a walk, taxi, bike or car leg by logging an event and opening maps.
 */
package nl.ns.android.activity.reisplanner.commonv5.ritinfo

import android.content.Context
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Trip

class RigLopenFietsAutoClickStrategy : AbstractGoogleMapsClickStrategy() {

    override fun onClick(leg: Leg, trip: Trip, context: Context) {
        analyticsTracker.trackLegacyEvent(
            "reisadvies",
            "reisdeel",
            "navigation",
            0,
        )
        // The call throws if the leg has no stops or no product; the factory selects this class
        // only when the product type is set.
        openGoogleMaps(context, leg.stops.first(), leg.stops.last(), leg.product!!.type)
    }
}
