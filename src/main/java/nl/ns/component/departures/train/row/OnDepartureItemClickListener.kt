/*
 * Called with the departure time of the clicked departure row.
 */
package nl.ns.component.departures.train.row

import nl.ns.lib.departures.domain.train.DepartureTime

public fun interface OnDepartureItemClickListener {

    public operator fun invoke(departureTime: DepartureTime)
}
