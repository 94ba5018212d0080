/*
 * Wraps a MultipleDepartureTimes value in the shared Representation response type.
 */
package nl.ns.android.domein.btm.departuretimes

import nl.ns.lib.authentication.data.network.response.auth.Representation

class DepartureTimesResponse(times: MultipleDepartureTimes) : Representation<MultipleDepartureTimes>(times)
