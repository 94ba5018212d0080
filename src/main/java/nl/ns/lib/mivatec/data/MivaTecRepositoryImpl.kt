/*
 * Exposes the MivaTec held in the local data source as a read-only state flow, and fetches new
 * ones from the remote data source. Fetching and storing are separate steps: retrieveMivaTec only
 * returns the remote result, and the caller decides what goes into local state through the two
 * store methods. Reads of currentMivaTec and lastFetchedDateTime go straight to the shared local
 * data source, so they see every write made through any holder of that instance.
 */
package nl.ns.lib.mivatec.data

import java.time.LocalDateTime
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.lib.mivatec.data.network.MivaTecDataSource
import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.model.TravelRequest

internal class MivaTecRepositoryImpl(
    private val mivaTecRemoteDataSource: MivaTecDataSource,
    private val mivaTecLocalDataSource: MivaTecLocalDataSource,
) : MivaTecRepository {

    /**
     * Read-only view; writes go only through storeActiveMivaTec.
     */
    private val mivaTecFlow = mivaTecLocalDataSource.activeMivaTec.asStateFlow()

    /**
     * A snapshot of the flow's value; it is null until something non-null is stored, because the
     * local flow starts at null.
     */
    override val currentMivaTec: MivaTec?
        get() = mivaTec.value

    override val mivaTec: StateFlow<MivaTec?> = mivaTecFlow

    override val lastFetchedDateTime: LocalDateTime?
        get() = mivaTecLocalDataSource.lastFetchedDateTime

    /**
     * Does not store the result; callers must call storeActiveMivaTec and
     * storeLastFetchedDateTime themselves.
     */
    override suspend fun retrieveMivaTec(
        travelRequest: TravelRequest,
        updatePosition: MivaTecUpdatePosition?,
        scrollContext: String?,
        languageCode: String,
    ): MivaTecResult {
        // updatePosition is not passed on to the remote data source
        return mivaTecRemoteDataSource.getMivaTec(
            travelRequest,
            scrollContext,
            languageCode,
        )
    }

    /**
     * Setting the state flow value notifies collectors such as the selected-trip combine. Storing
     * a value equal to the current one emits nothing, because StateFlow skips equal values.
     */
    override fun storeActiveMivaTec(mivaTec: MivaTec?) {
        mivaTecLocalDataSource.activeMivaTec.value = mivaTec
    }

    override fun storeLastFetchedDateTime(dateTime: LocalDateTime?) {
        mivaTecLocalDataSource.lastFetchedDateTime = dateTime
    }
}
