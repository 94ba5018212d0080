/*
 * Wraps a list of BTM trips in the shared Representation container.
 */
package nl.ns.android.domein.btm

import nl.ns.lib.data_common.api.Representation

class BtmTripsResponse(trips: List<BtmTrip>) : Representation<List<BtmTrip>>(trips)
