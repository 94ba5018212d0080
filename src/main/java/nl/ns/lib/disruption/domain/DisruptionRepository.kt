package nl.ns.lib.disruption.domain

import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType

/**
 * Defines the contract for fetching disruption-related data.
 */
interface DisruptionRepository {

    /**
     * Fetches a specific disruption by its unique identifier and type.
     *
     * @param languageCode The language code for the disruption content.
     * @param disruptionId The unique identifier of the disruption to retrieve.
     * @param type The type of disruption.
     * @return A result containing the disruption data or an error.
     */
    suspend fun getDisruption(
        languageCode: String,
        disruptionId: String,
        type: DisruptionType,
    ): Result<Disruption>

    /**
     * Fetches a list of disruptions based on the specified language and active status.
     *
     * @param languageCode The language code for the disruptions.
     * @param isActive Whether to fetch only active disruptions.
     * @return A result containing a list of disruptions or an error.
     */
    suspend fun getDisruptions(
        languageCode: String,
        isActive: Boolean,
    ): Result<List<Disruption>>

    /**
     * Fetches a list of disruptions affecting a specific station by its code.
     *
     * @param stationCode The code of the station.
     * @return A result containing a list of station-specific disruptions or a failure.
     */
    suspend fun getDisruptionsForStation(
        stationCode: String,
    ): kotlin.Result<List<Disruption>>

    /**
     * Fetches a list of disruptions based on the specified language, active status, and disruption type.
     *
     * @param languageCode The language code for the disruptions.
     * @param type The type of disruption to filter by.
     * @param isActive Whether to fetch only active disruptions.
     * @return A [Result] containing a list of disruptions or an error.
     */
    suspend fun getDisruptionsForType(
        languageCode: String,
        type: DisruptionType,
        isActive: Boolean,
    ): Result<List<Disruption>>
}
