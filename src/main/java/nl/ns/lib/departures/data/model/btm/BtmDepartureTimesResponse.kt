/*
 * Wraps a list of per-stop departure-time responses in the framework's Representation type.
 */
package nl.ns.lib.departures.data.model.btm

import nl.ns.framework.network.model.Representation

class BtmDepartureTimesResponse(times: List<DepartureTimesForBtmStopResponse>) :
    Representation<List<DepartureTimesForBtmStopResponse>>(times)
