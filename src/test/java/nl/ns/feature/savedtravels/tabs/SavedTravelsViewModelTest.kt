package nl.ns.feature.savedtravels.tabs

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.mockk.mockk
import nl.ns.feature.savedtravels.tabs.SavedTravelsViewModel.SavedTravelsTabs
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedTravelsViewModelTest {

    private val store = SharedPreferencesKeyValueStore(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("savedtravels", Context.MODE_PRIVATE),
    )
    private fun viewModel() = SavedTravelsViewModel(mockk<AnalyticsTracker>(relaxed = true), store, mockk(relaxed = true))

    @Test
    fun `the last chosen tab comes back on the next visit, and an index beyond the tabs picks the last one`() {
        viewModel().setTabSelected(1)

        val nextVisit = viewModel().apply { onResume() }
        assertEquals(SavedTravelsTabs.NOTIFICATIONS, nextVisit.tabsState.value.selectedTab)

        store.setInt(SavedTravelsViewModel.SAVED_TRIPS_SELECTED_TAB_INDEX, 7)
        val afterUpdate = viewModel().apply { onResume() }
        assertEquals(1, afterUpdate.tabsState.value.selectedTabIndex)
    }
}
