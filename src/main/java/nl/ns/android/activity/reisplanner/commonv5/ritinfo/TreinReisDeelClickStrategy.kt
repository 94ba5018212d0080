/*
 * Handles a tap on a train leg by opening the departures journey screen for that leg.
 */
package nl.ns.android.activity.reisplanner.commonv5.ritinfo

import android.content.Context
import nl.ns.android.activity.vertrektijden.VertrektijdenRitActivity
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.departures.domain.model.JourneyInfo
import timber.log.Timber

class TreinReisDeelClickStrategy : ReisDeelClickStrategy {

    override fun onClick(leg: Leg, trip: Trip, context: Context) {
        // Without a product, the code logs a warning and returns before opening anything. The
        // exception is only created to be logged; it is never thrown.
        leg.product ?: run {
            Timber.w(NullPointerException("Missing leg product when opening journey info"))
            return
        }
        val journeydetailsJourney = JourneyInfo.TripLegJourney(leg)
        context.startActivity(VertrektijdenRitActivity.getIntent(context, journeydetailsJourney))
    }
}
