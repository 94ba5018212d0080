/*
 * Runs DisruptionRepositoryImpl with a stub API that decodes a fixed JSON body. It checks that
 * items are decoded by their type field into the matching Disruption subtype, and that an
 * IOException becomes ServerErrorEntity.Network. The offline flag makes later calls throw, so one
 * test covers both paths in order.
 */
package nl.ns.lib.disruption.data

import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.disruption.data.mapper.DisruptionMapper
import nl.ns.lib.disruption.data.model.DisruptionBaseResponse
import nl.ns.lib.disruption.domain.model.Disruption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DisruptionRepositoryTest {

    /**
     * One CALAMITY item. Its "type" value selects the Calamity subtype, and its lastUpdated
     * carries a +0200 offset.
     */
    private val body = """[{"type":"CALAMITY","id":"c1","title":"Storm","isActive":true,"priority":"PRIO_1",
        "lastUpdated":"2025-08-20T10:00:00+0200","bodyItems":[],"buttons":{"position":["TOP"],"items":[]}}]"""

    private var offline = false
    private val api = object : DisruptionApiService {
        override suspend fun getDisruptions(languageCode: String, isActive: Boolean, type: String?): List<DisruptionBaseResponse> {
            if (offline) throw IOException("offline")
            // With ignoreUnknownKeys, decoding still succeeds if the body holds keys that
            // DisruptionBaseResponse does not declare.
            return Json { ignoreUnknownKeys = true }.decodeFromString(ListSerializer(DisruptionBaseResponse.serializer()), body)
        }
        override suspend fun getDisruption(type: String, disruptionId: String, languageCode: String) = throw UnsupportedOperationException()
        override suspend fun getDisruptionsForStation(stationCode: String) = throw UnsupportedOperationException()
    }
    private val repository = DisruptionRepositoryImpl(api, DisruptionMapper())

    @Test
    fun `items are read by their type and mapped, and a network failure is a network error`() = runBlocking {
        // The casts assert the shape: a Success holding exactly one item, and that item a
        // Calamity.
        val calamity = (repository.getDisruptions("nl", true) as Result.Success).data.single() as Disruption.Calamity
        assertEquals("Storm", calamity.title)
        assertTrue(calamity.isActive)
        // Hour 10 matches the time as written with its own +0200 offset; the same instant in UTC
        // would be hour 8.
        assertEquals(10, calamity.lastUpdatedDate?.hour)

        offline = true
        // The same call now meets an IOException in the API, and the repository returns
        // Result.Error with Network instead of throwing.
        assertEquals(ServerErrorEntity.Network, (repository.getDisruptions("nl", true) as Result.Error).error)
    }
}
