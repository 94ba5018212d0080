/*
 * Combines the lines and times callbacks into one interface that the stop activity implements.
 */
package nl.ns.feature.departures.stop

import nl.ns.feature.departures.stop.linesview.BtmDepartureLinesInteraction
import nl.ns.feature.departures.stop.timesview.BtmDepartureTimesInteraction

interface BtmStopDetailsInteraction : BtmDepartureLinesInteraction, BtmDepartureTimesInteraction
