/*
 * Wraps one BTM trip in the shared API Representation container.
 */
package nl.ns.android.domein.btm

import nl.ns.lib.data_common.api.Representation

class BtmTripResponse(trip: BtmTrip) : Representation<BtmTrip>(trip)
