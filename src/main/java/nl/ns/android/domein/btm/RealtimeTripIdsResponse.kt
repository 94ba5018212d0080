/*
 * Wraps a list of realtime trip id strings as a Representation.
 */
package nl.ns.android.domein.btm

import nl.ns.lib.data_common.api.Representation

class RealtimeTripIdsResponse(tripIds: List<String>) : Representation<List<String>>(tripIds)
