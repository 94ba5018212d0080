/*
 * A callback run with the DepartureTime of a tapped departure row.
 */
package nl.ns.android.activity.vertrektijden.v5.list

import nl.ns.lib.departures.domain.train.DepartureTime

fun interface OnDepartureItemClickListener {
    operator fun invoke(departureTime: DepartureTime)
}
