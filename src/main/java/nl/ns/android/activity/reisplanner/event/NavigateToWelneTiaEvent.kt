/*
 * Carries filter ids, a coordinate and a place name for a navigation request.
 */
package nl.ns.android.activity.reisplanner.event

import nl.ns.lib.domain_common.model.LatLng

class NavigateToWelneTiaEvent(
    val filterIds: List<String>,
    val latLng: LatLng,
    val locationName: String,
)
