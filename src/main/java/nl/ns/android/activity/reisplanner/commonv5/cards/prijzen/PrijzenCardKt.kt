/*
 * Reports whether a trip's fare options are international, treating missing options as not
 * international.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen

import nl.ns.core.travelplanner.domain.model.Trip

private fun Trip.isInternational(): Boolean =
    fareOptions?.isInternational ?: false
