// Stand-in for the app's backend, not that backend's code: the places service over the stations that the stand-in
// knows (search, nearby, reverse geocode, one place, a station's facilities).
package backend

/**
 * `/places-api/v2/places`: answers are places grouped by type (`payload`: one place a type, holding its locations).
 * Stations are the only places known, so a request whose types leave out "station" finds none.
 */
internal object Places {

    /**
     * Which lookup the query asks for: a station's facilities (station_code), the stations within radius metres of
     * lat/lng (nearest first, at most limit), reverse geocode (lat/lng alone: the nearest station) or a search by q.
     */
    fun answer(query: Map<String, String>): Answer {
        query["station_code"]?.let { code ->
            Stations.byCode(code)
            // No facilities of the stations are known.
            return Answer(200, obj("payload" to emptyList<Any>()))
        }
        val lat = query["lat"]?.toDoubleOrNull()
        val lng = query["lng"]?.toDoubleOrNull()
        if (lat == null || lng == null) return search(query)
        val radius = query["radius"]?.toIntOrNull() ?: return places(listOf(Stations.nearest(lat, lng)))
        return places(Stations.all.filter { wantsStations(query) && distanceKm(lat, lng, it.latitude, it.longitude) * 1000 <= radius }
            .sortedBy { distanceKm(lat, lng, it.latitude, it.longitude) }
            .take(query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE))
    }

    /** The stations whose name holds q or whose code is q, as the autosuggest does. */
    private fun search(query: Map<String, String>): Answer {
        val q = query["q"].orEmpty().trim()
        return places(Stations.all.filter {
            wantsStations(query) && q.isNotEmpty() && (it.name.contains(q, ignoreCase = true) || it.code.equals(q, ignoreCase = true))
        })
    }

    /** `/places-api/v2/places/{type}/{id}`: a station by its code. */
    fun one(type: String, id: String): Answer =
        Stations.all.firstOrNull { type == "station" && it.code.equals(id, ignoreCase = true) }
            ?.let { Answer(200, obj("payload" to location(it))) }
            ?: Answer(404, errors("NOT_FOUND", "No place $type/$id"))

    private fun wantsStations(query: Map<String, String>) = query["type"]?.split(',')?.contains("station") != false

    private fun places(stations: List<Station>) = Answer(200, obj("payload" to
        if (stations.isEmpty()) emptyList() else listOf(obj("type" to "station", "locations" to stations.map(::location)))))

    private fun location(station: Station) = obj(
        "type" to "station", "name" to station.name, "lat" to station.latitude, "lng" to station.longitude,
        "welneTiaLocationId" to station.mapLocation(), "extra" to obj("stationCode" to station.code),
    )
}
