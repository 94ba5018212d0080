/*
 * Marks whether a geometry is relevant or not.
 */
package nl.ns.lib.traindetails.data.model.feature

import nl.ns.framework.json.JsonClass

/**
 * Geometry style.
 */
@JsonClass
enum class GeometryStyle {
    NOT_RELEVANT,
    RELEVANT,
}
