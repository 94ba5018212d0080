/*
 * Wraps a set of multiple departure times in the shared Representation response type.
 */
package nl.ns.lib.departures.data.response

import nl.ns.lib.data_common.api.Representation
import nl.ns.lib.departures.domain.btm.MultipleDepartureTimes

class DepartureTimesResponse(times: MultipleDepartureTimes) : Representation<MultipleDepartureTimes>(times)
