package nl.ns.lib.departures.domain.btm

/**
 * A row of the aggregated departure list: a [BtmDepartureTime] or a [BtmDepartureTimeLineHeader].
 * Not sealed: the header is a Java class, and Java can't implement a Kotlin sealed interface.
 */
interface BtmDepartureTimeType
