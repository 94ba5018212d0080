/*
 * Converts a station Location into an Android Location that holds only its latitude and longitude,
 * with provider "static".
 */
package nl.ns.android.commonandroid.models

import nl.ns.component.legacy.commonandroid.stations.models.Location

val Location.location: android.location.Location
    get() {
        val location = android.location.Location("static")
        location.latitude = latitude
        location.longitude = longitude
        return location
    }
