/*
 * A single key links the cached entry's reads and writes, and tests can see it.
 */
@file:JvmName("StationsRepositoryKt")

package nl.ns.lib.locations.stations

import org.jetbrains.annotations.VisibleForTesting

@VisibleForTesting
internal const val STATIONS_CACHE_KEY = "stations-list"
