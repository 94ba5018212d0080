/*
 * Classifies a stop as BOARD, ALIGHT, INTERMEDIATE or IRRELEVANT; BtmStopResponse defaults to
 * IRRELEVANT.
 */
package nl.ns.lib.departures.data.model.btm

import nl.ns.framework.json.JsonClass

@JsonClass
enum class BtmStopTypeResponse { BOARD, ALIGHT, INTERMEDIATE, IRRELEVANT }
