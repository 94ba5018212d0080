/*
 * Flattens per-stop departure groups into stop-tagged times, collects their stops and checks
 * whether any times exist; Java callers see the JvmName values.
 */
@file:JvmName("DepartureTimesForStopMapper")

package nl.ns.lib.departures.domain.btm

@JvmName("flatten")
fun List<DepartureTimesForBtmStop>.toDepartureTimesWithStop(): List<BtmDepartureTime> {
    val flattenedDepartureTimes: MutableList<BtmDepartureTime> = mutableListOf()
    forEach { flattenedDepartureTimes.addAll(it.toDepartureTimesWithStop()) }

    return flattenedDepartureTimes
}

@JvmName("getAllStops")
fun List<DepartureTimesForBtmStop>.toStops(): List<BtmStop> {
    val stops: MutableList<BtmStop> = mutableListOf()
    // Groups with a null stop are skipped, so fewer stops than groups can result.
    forEach { it.stop?.let { stop -> stops.add(stop) } }

    return stops
}

fun List<DepartureTimesForBtmStop>.hasNoDepartureTimes(): Boolean {
    // An empty list counts as having no times; otherwise true only if every group's list is empty.
    if (isEmpty()) return true
    for (stop in this) {
        if (stop.departureTimes.isNotEmpty()) {
            return false
        }
    }
    return true
}
