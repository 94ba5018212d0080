/*
 * Contract for what happens when the user taps one leg of a trip.
 */
package nl.ns.android.activity.reisplanner.commonv5.ritinfo

import android.content.Context
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Trip

interface ReisDeelClickStrategy {
    fun onClick(leg: Leg, trip: Trip, context: Context)
}
