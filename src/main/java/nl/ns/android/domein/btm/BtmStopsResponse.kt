/*
 * Wraps a list of BtmStop in the shared Representation response type.
 */
package nl.ns.android.domein.btm

import nl.ns.lib.authentication.data.network.response.auth.Representation
import nl.ns.lib.places.data.model.btm.BtmStop

class BtmStopsResponse(stops: List<BtmStop>) : Representation<List<BtmStop>>(stops)
