// Stand-in for the app's backend, not that backend's code: the places service over the stations that the stand-in
// knows (search, nearby, reverse geocode, one place, a station's facilities).
package backend

/**
 * `/places-api/v2/places`: answers are places grouped by type (`payload`: one place a type, holding its locations).
 * The places known are the stations and, as [SharedMobility] has them, each station's rental bikes (type ovfiets) and
 * park and ride (qpark). A search or nearby lists those of the types it asks for (stations alone when it asks for none)
 * and a reverse geocode its station alone; a station's facilities (station_code) are those of the types it asks for (all
 * when none), without the station itself.
 */
internal object Places {

    /**
     * Which lookup the query asks for: a station's facilities (station_code), the stations within radius metres of
     * lat/lng (nearest first, at most limit), reverse geocode (lat/lng alone: the nearest station) or a search by q.
     */
    fun answer(query: Map<String, String>): Answer {
        query["station_code"]?.let { code ->
            return Answer(200, obj("payload" to SharedMobility.stationPlaces(listOf(Stations.byCode(code)), types(query))))
        }
        val lat = query["lat"]?.toDoubleOrNull()
        val lng = query["lng"]?.toDoubleOrNull()
        if (lat == null || lng == null) return search(query)
        val radius = query["radius"]?.toIntOrNull() ?: return places(listOf(Stations.nearest(lat, lng)), emptyMap())
        return places(Stations.all.filter { distanceKm(lat, lng, it.latitude, it.longitude) * 1000 <= radius }
            .sortedBy { distanceKm(lat, lng, it.latitude, it.longitude) }
            .take(query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE), query)
    }

    /** The stations whose name holds q or whose code is q, as the autosuggest does, and their facilities. */
    private fun search(query: Map<String, String>): Answer {
        val q = query["q"].orEmpty().trim()
        return places(Stations.all.filter {
            q.isNotEmpty() && (it.name.contains(q, ignoreCase = true) || it.code.equals(q, ignoreCase = true))
        }, query)
    }

    /** `/places-api/v2/places/{type}/{id}`: a station by its code. */
    fun one(type: String, id: String): Answer =
        Stations.all.firstOrNull { type == "station" && it.code.equals(id, ignoreCase = true) }
            ?.let { Answer(200, obj("payload" to location(it))) }
            ?: Answer(404, errors("NOT_FOUND", "No place $type/$id"))

    private fun types(query: Map<String, String>) = query["type"]?.split(',')?.filter { it.isNotEmpty() }?.ifEmpty { null }

    /** The places of [stations]: the stations themselves unless the types leave them out, and the facilities asked for. */
    private fun places(stations: List<Station>, query: Map<String, String>): Answer {
        val types = types(query)
        val shown = stations.filter { types == null || "station" in types }
        return Answer(200, obj("payload" to
            (if (shown.isEmpty()) emptyList() else listOf(obj("type" to "station", "locations" to shown.map(::location)))) +
                if (types == null) emptyList() else SharedMobility.stationPlaces(stations, types)))
    }

    private fun location(station: Station) = obj(
        "type" to "station", "name" to station.name, "lat" to station.latitude, "lng" to station.longitude,
        "welneTiaLocationId" to station.mapLocation(), "extra" to obj("stationCode" to station.code),
    )
}
