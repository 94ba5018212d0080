/*
 * Six status values a stop can take, including UNKNOWN and CANCEL.
 */
package nl.ns.lib.departures.domain.btm;

public enum BtmStopStatus
{
    ARRIVED,
    PASSED,
    DRIVING,
    PLANNED,
    UNKNOWN,
    CANCEL
}
