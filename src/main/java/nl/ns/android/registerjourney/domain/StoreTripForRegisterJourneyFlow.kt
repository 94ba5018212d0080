/*
 * Declares a single-call action that takes a reisinfo Trip and returns nothing.
 */
package nl.ns.android.registerjourney.domain

import nl.ns.android.service.backendapis.reisinfo.domain.Trip

interface StoreTripForRegisterJourneyFlow {
    operator fun invoke(trip: Trip)
}
