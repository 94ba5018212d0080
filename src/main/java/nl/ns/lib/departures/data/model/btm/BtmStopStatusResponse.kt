/*
 * Lists the states a stop can report; BtmStopResponse defaults to UNKNOWN.
 */
package nl.ns.lib.departures.data.model.btm

import nl.ns.framework.json.JsonClass

@JsonClass
enum class BtmStopStatusResponse { ARRIVED, PASSED, DRIVING, PLANNED, UNKNOWN, CANCEL }
