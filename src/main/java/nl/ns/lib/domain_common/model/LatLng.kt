/*
 * An alias that lets this module refer to the framework coordinate type by a local name.
 */
package nl.ns.lib.domain_common.model

typealias LatLng = nl.ns.framework.coordinates.LatLng
