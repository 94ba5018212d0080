// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

/** A source of map features, referred to by layers through its id. */
abstract class Source(val sourceId: String)

fun Style.addSource(source: Source) {
    check(source.sourceId !in sources) { "Source ${source.sourceId} already exists" }
    sources[source.sourceId] = source
}

fun Style.getSource(sourceId: String): Source? = sources[sourceId]
