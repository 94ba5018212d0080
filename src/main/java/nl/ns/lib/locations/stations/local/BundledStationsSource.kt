/*
 * A contract for the app's shipped station list. Unlike RemoteStationsSource.get, this get returns
 * a list and never null.
 */
package nl.ns.lib.locations.stations.local

import nl.ns.lib.locations.Station

/**
 * The station list that ships with the app, used until fresh stations are fetched.
 */
internal interface BundledStationsSource {
    suspend fun get(): List<Station>
}
