/*
 * Turns a domain Info into a CrowdednessApiBody, posts it and reports the outcome as a Boolean
 * instead of throwing. The installation id comes from NsPreferences. The whole call runs on the
 * injected dispatcher, which is IO unless the caller overrides it.
 */
package nl.ns.lib.crowdreporting.data

import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.framework.storage.NsPreferences
import nl.ns.lib.crowdreporting.domain.Info
import nl.ns.lib.crowdreporting.domain.StoreCrowdednessRepository

class StoreCrowdednessApiRepository(
    val apiService: CrowdednessApiService,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val nsPreferences: NsPreferences
) : StoreCrowdednessRepository {

    private val authToken = "YOUR_API_TOKEN"

    override suspend fun storeCrowdedness(info: Info): Boolean {
        return withContext(dispatcher) {
            val applicationUID = nsPreferences.getApplicationUID()
            // The time of day is dropped, and the pattern pads month and day to two digits.
            val date = info.dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val tripNumber = info.tripNumber
            val fromStation = info.fromStation.value
            val toStation = info.toStation.value
            val couldSit = info.sitting
            val secondClass = info.secondClass
            val couldBoard = info.couldBoard
            val happiness = info.face.name
            val body = CrowdednessApiBody(
                applicationUID,
                date,
                tripNumber,
                fromStation,
                toStation,
                couldSit,
                secondClass,
                couldBoard,
                happiness
            )
            // A non-2xx status and a thrown exception, including a network failure, both give
            // false, so callers cannot tell the two apart.
            return@withContext try {
                apiService.storeCrowdedness(authToken, body).isSuccessful
            } catch (t: Throwable) {
                false
            }
        }
    }
}
