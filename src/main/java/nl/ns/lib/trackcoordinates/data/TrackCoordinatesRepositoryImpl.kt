/*
 * Fetches GeoJSON from the remote source, maps it to sections and thins each section's coordinates
 * with simplifyTrack, then caches the result behind a weak reference. A mutex serialises callers,
 * so concurrent first calls share one fetch instead of each hitting the network. Once the garbage
 * collector clears the reference, the next call fetches again.
 */
package nl.ns.lib.trackcoordinates.data

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.ns.lib.trackcoordinates.data.network.mapper.SectionCoordinatesMapper
import nl.ns.lib.trackcoordinates.data.util.simplifyTrack
import nl.ns.lib.trackcoordinates.domain.TrackCoordinatesRepository
import nl.ns.lib.trackcoordinates.domain.model.SectionCoordinates
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Implementation of [TrackCoordinatesRepository] that fetches and maps track coordinates from a data source.
 */
internal class TrackCoordinatesRepositoryImpl(
    private val trackCoordinatesRemoteDataSource: TrackCoordinatesRemoteDataSource,
    private val sectionCoordinatesMapper: SectionCoordinatesMapper
) : TrackCoordinatesRepository {

    companion object {
        /**
         * Epsilon tolerances for simplifyTrack, named by the point reduction they aim for.
         */
        const val EPSILON_FOR_50_PERC_REDUCTION = 0.00011
        const val EPSILON_FOR_66_PERC_REDUCTION = 0.0003
        const val EPSILON_FOR_75_PERC_REDUCTION = 0.0006
    }

    /**
     * Weak, so the list can be reclaimed under memory pressure. A null or cleared reference means
     * the next call refetches.
     */
    private var cachedSections: WeakReference<List<SectionCoordinates>>? = null
    private val mutex = Mutex()

    override suspend fun getAllSectionCoordinates(): List<SectionCoordinates> {
        mutex.withLock {
            // The cache check sits inside the lock, so a caller that waited on an in-flight fetch
            // gets that result.
            cachedSections?.get()?.let {
                return it
            }

            val before = System.currentTimeMillis()
            // Exceptions leave withLock, which releases the mutex and leaves the cache unchanged.
            val geoJson = trackCoordinatesRemoteDataSource.getCoordinates()
            val sections: List<SectionCoordinates> = sectionCoordinatesMapper.map(geoJson)
            val after = System.currentTimeMillis()
            Timber.i(
                "Fetched tracks, ${"nr of lines ${sections.size}, nr of points ${sections.map { it.coordinates }.flatten().size}"} in " +
                        "${(after - before)} ms"
            )
            val beforeSimplify = System.currentTimeMillis()
            val optimizedSections = sections.map { section: SectionCoordinates ->
                val optimized = section.coordinates.simplifyTrack(
                    epsilon = EPSILON_FOR_50_PERC_REDUCTION
                )
                // copy keeps the section's other fields and replaces only its coordinates.
                section.copy(coordinates = optimized)
            }
            val afterSimplify = System.currentTimeMillis()
            Timber.i(
                "Tracks simplified, ${
                    "nr of lines ${optimizedSections.size}, nr of points ${
                        optimizedSections.map { it.coordinates }.flatten().size
                    }"
                } in " +
                        "${(afterSimplify - beforeSimplify)}"
            )
            cachedSections = WeakReference(optimizedSections)
            return optimizedSections
        }
    }
}
