/*
 * Callback contract the journey header calls when its show-line button is pressed.
 */
package nl.ns.feature.btm.journey.component

import nl.ns.lib.departures.domain.btm.BtmDepartureTime

interface BtmJourneyInteraction {

  fun onShowLineClick(departureTime: BtmDepartureTime)
}
