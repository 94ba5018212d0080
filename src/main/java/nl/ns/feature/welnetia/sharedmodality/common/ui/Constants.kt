/*
 * Shared map defaults: a zoom level and a fallback user location at fixed coordinates.
 */
package nl.ns.feature.welnetia.sharedmodality.common.ui

import nl.ns.lib.userlocation.domain.UserLocation

const val DEFAULT_ZOOM_LEVEL: Float = 15.0F
val UTRECHT = UserLocation("nl.ns.feature.sharedmodality", 52.0894, 5.10986, 0.0)
