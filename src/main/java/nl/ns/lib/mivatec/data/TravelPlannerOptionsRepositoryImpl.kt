package nl.ns.lib.mivatec.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.ns.lib.mivatec.domain.TravelPlannerOptionsRepository
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality

/**
 * Repository implementation to store travel planner options.
 */
class TravelPlannerOptionsRepositoryImpl(
    private val localDataSource: TravelPlannerOptionsLocalDataSource,
    private val mapper: StorablePublicTransportationModalityMapper = StorablePublicTransportationModalityMapper,
) : TravelPlannerOptionsRepository {

    /**
     * Retrieves the set of selected public transport modalities.
     *
     * @return Flow of list of [PublicTransportationModality].
     */
    override val selectedPublicTransportModalitiesFlow: Flow<List<PublicTransportationModality>>
        get() = localDataSource.getSelectedPublicTransportModalities().map { selected ->
            selected.map { mapper.mapToDomain(it) }
        }

    /**
     * Stores the set of selected public transport modalities.
     *
     * @param modalities The list of [PublicTransportationModality] to store.
     */
    override fun storeSelectedPublicTransportModalities(
        modalities: List<PublicTransportationModality>,
    ) {
        localDataSource.storeSelectedPublicTransportModalities(
            modalities.map { mapper.mapFromDomain(it) },
        )
    }
}
