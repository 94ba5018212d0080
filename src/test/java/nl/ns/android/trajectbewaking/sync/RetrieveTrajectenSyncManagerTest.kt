/*
 * Checks how RetrieveTrajectenSyncManager.applyMerge treats local trajecten when remote
 * itineraries arrive. ItineraryToTrajectFactory.create is mocked statically to return the prepared
 * remote trajecten one after another. The repository is a relaxed mock that accepts any write.
 * tearDown removes the static mock so that other tests use the real factory.
 */
package nl.ns.android.trajectbewaking.sync

import io.mockk.every
import io.mockk.mockk
import io.mockk.mockkStatic
import io.mockk.unmockkStatic
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Itinerary
import nl.ns.android.activity.mytrips.domein.trajectbewaking.boundary.ItineraryToTrajectFactory
import nl.ns.android.trajectbewaking.database.TrajectenRepository
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test

class RetrieveTrajectenSyncManagerTest {

    private val repository = mockk<TrajectenRepository>(relaxed = true)
    private val manager = RetrieveTrajectenSyncManager(repository, mockk())

    @After
    fun tearDown() {
        unmockkStatic(ItineraryToTrajectFactory::class)
    }

    @Test
    fun `a local edit not yet uploaded stays pending when another route changes remotely`() {
        // The locally edited route has a newer version than its remote copy and is still marked
        // pending. The other route is the reverse case, with the newer version on the remote side.
        val edited = traject("edited", version = 2).apply { id = 1L; setPending(true) }
        val changed = traject("changed", version = 1).apply { id = 2L }
        val remoteEdited = traject("edited", version = 1)
        val remoteChanged = traject("changed", version = 2)
        mockkStatic(ItineraryToTrajectFactory::class)
        // returnsMany hands out the remote trajecten in call order, so the first itinerary maps to
        // remoteEdited and the second to remoteChanged. The test therefore depends on applyMerge
        // converting the itineraries in list order.
        every { ItineraryToTrajectFactory.create(any()) } returnsMany listOf(remoteEdited, remoteChanged)

        RetrieveTrajectenSyncManager.applyMerge(
            manager,
            mockk(),
            listOf(edited, changed),
            listOf(itinerary("edited"), itinerary("changed")),
        ) { }

        // Only the pending flag of the edited route is checked. The remote change to the other
        // route must leave that flag set.
        assertTrue(edited.isPending)
    }

    /**
     * Origin and destination are relaxed mocks, since only the backend id and the version are set
     * for the merge.
     */
    private fun traject(backendId: String, version: Long): Traject =
        Traject.Builder()
            .origin(mockk(relaxed = true))
            .destination(mockk(relaxed = true))
            .version(version)
            .build()
            .apply { setBackendId(backendId) }

    /**
     * Only the id, which matches a local traject's backend id, and the INTERVAL type are set.
     */
    private fun itinerary(id: String) = Itinerary().apply {
        this.id = id
        type = Itinerary.Type.INTERVAL
    }
}
