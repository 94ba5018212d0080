/*
 * Handles a tap on a shared-vehicle leg: it tracks the tap and asks a subscriber to show nearby
 * vehicles around the leg's origin.
 */
package nl.ns.android.activity.reisplanner.commonv5.ritinfo

import android.content.Context
import de.greenrobot.event.EventBus
import nl.ns.android.activity.reisplanner.event.NavigateToWelneTiaEvent
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.domain_common.model.LatLng
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SharedModalityClickStrategy : ReisDeelClickStrategy, KoinComponent {

    private val analyticsTracker by inject<AnalyticsTracker>()

    /**
     * The tap is tracked even when the leg has no mapping, in which case nothing is posted. The
     * origin's latitude, longitude and name must be non-null, or the calls throw.
     */
    override fun onClick(leg: Leg, trip: Trip, context: Context) {
        // track action
        analyticsTracker.trackSelectContent("button", "tripadvice_viewvehicle_indebuurt")

        // prepare data
        leg.sharedModality?.welneTiaMapping?.let { mapping ->
            val latLng = LatLng(leg.origin.latitude!!, leg.origin.longitude!!)

            // post event
            NavigateToWelneTiaEvent(
                listOf(mapping),
                latLng,
                leg.origin.name!!,
            ).let(EventBus.getDefault()::post)
        }
    }
}
