/*
 * Marks whether a geometry counts as relevant; Geometry defaults to NOT_RELEVANT.
 */
package nl.ns.lib.btm.domain.trip.model

enum class GeometryStyle {
    NOT_RELEVANT, RELEVANT
}
