/*
 * Carries a single user location coordinate as an immutable event value.
 */
package nl.ns.android.activity.vertrektijden.v5

import nl.ns.lib.domain_common.model.LatLng

class UserLocationEvent(
    val location: LatLng,
)
