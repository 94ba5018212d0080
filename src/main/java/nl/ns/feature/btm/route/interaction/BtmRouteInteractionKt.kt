/*
 * Offers a shared no-op BtmRouteInteraction: both callbacks ignore their input, and the getter
 * returns the same single instance on every access.
 */
@file:JvmName("BtmRouteInteractionKt")

package nl.ns.feature.btm.route.interaction

import nl.ns.lib.departures.domain.btm.BtmDepartureTime

private val dummyInteractionInstance = object : BtmRouteInteraction {
    override fun onChangeDirectionClick() {
    }

    override fun onDepartureClick(time: BtmDepartureTime) {
    }
}
val dummyBtmRouteInteraction: BtmRouteInteraction get() = dummyInteractionInstance
