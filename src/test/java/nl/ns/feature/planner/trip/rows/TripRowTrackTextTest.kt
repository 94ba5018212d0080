package nl.ns.feature.planner.trip.rows

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_BUS
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripRowTrackTextTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `a train stop shows the actual track and other products a platform`() {
        assertEquals("Track 5b", getTrackString(context, TEST_TRAIN_TRIP_ORIGIN_DESTINATION, TEST_PRODUCT_INTERCITY))
        assertEquals("Platform 5b", getTrackString(context, TEST_TRAIN_TRIP_ORIGIN_DESTINATION, TEST_PRODUCT_BUS))
        assertEquals("Platform 5b", getTrackString(context, TEST_TRAIN_TRIP_ORIGIN_DESTINATION, null))
        assertEquals(
            "Track: Track 5b",
            getTrackContentDescriptionString(context, TEST_TRAIN_TRIP_ORIGIN_DESTINATION, TEST_PRODUCT_INTERCITY),
        )
    }

    @Test
    fun `a stop without a track gets no track text`() {
        val noTrack = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(plannedTrack = null, actualTrack = null)
        assertNull(getTrackString(context, noTrack, TEST_PRODUCT_INTERCITY))
        assertNull(getTrackContentDescriptionString(context, noTrack, TEST_PRODUCT_INTERCITY))
    }
}
