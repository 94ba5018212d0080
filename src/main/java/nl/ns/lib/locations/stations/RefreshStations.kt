package nl.ns.lib.locations.stations

/**
 * Download and replace current cached stations. Returns `false` if fetching the new stations has
 * failed. Returns `true` if the operation was successful.
 */
internal interface RefreshStations {

    /**
     * Suspends until the fetch and store finish.
     */
    suspend operator fun invoke(): Boolean
}
