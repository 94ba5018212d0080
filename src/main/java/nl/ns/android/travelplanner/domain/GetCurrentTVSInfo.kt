/*
 * Fetches the current TVSInfo from the repository, running the call on the IO dispatcher.
 */
package nl.ns.android.travelplanner.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCurrentTVSInfo(private val tvsInfoRepository: TVSInfoRepository) {
    suspend fun execute(): TVSInfo =
        withContext(Dispatchers.IO) { tvsInfoRepository.getInfo() }
}
