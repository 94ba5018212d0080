/*
 * Two styles for a geometry; GeometryResponse defaults to NOT_RELEVANT.
 */
package nl.ns.lib.btm.data.trip.response

import nl.ns.framework.json.JsonClass

@JsonClass
enum class GeometryStyleResponse {
    NOT_RELEVANT,
    RELEVANT
}
