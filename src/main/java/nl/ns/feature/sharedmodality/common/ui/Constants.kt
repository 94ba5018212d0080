/*
 * Shared map defaults: a fixed location near Utrecht and a zoom level.
 */
package nl.ns.feature.sharedmodality.common.ui

import nl.ns.lib.userlocation.domain.UserLocation

val UTRECHT = UserLocation("nl.ns.feature.sharedmodality", 52.0894, 5.10986, 0.0)

const val DEFAULT_ZOOM_LEVEL = 15f
