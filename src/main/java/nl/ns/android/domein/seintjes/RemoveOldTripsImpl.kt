/*
 * Removes saved trips on an injectable dispatcher, IO by default, and returns what the saved-trips
 * service reports for the deletion.
 */
package nl.ns.android.domein.seintjes

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.android.service.SavedTripsService
import nl.ns.lib.registerjourney.domain.usecase.RemoveOldTrips

@StabilityInferred(parameters = 0)
class RemoveOldTripsImpl(
    private val savedTripsService: SavedTripsService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : RemoveOldTrips {

    /**
     * The service call runs off the caller's thread, and its integer result is returned unchanged.
     */
    override suspend fun invoke(): Int = withContext(ioDispatcher) {
        return@withContext savedTripsService.deleteMijnReizen()
    }
}
