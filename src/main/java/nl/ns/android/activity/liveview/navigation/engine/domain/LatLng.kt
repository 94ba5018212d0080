package nl.ns.android.activity.liveview.navigation.engine.domain

import java.io.Serializable

/**
 * A point of a trip's overview polyline, as the travel advice backend sends it.
 */
data class LatLng(val lat: Double, val lng: Double) : Serializable
