/*
 * Checks MarketingBannerViewModel's load, tracking and click flow. The GetMarketingBanner given to
 * it returns the mutable result field, which holds a failure first and the banner later. The main
 * dispatcher is replaced with an unconfined test dispatcher, so work the view model starts runs at
 * once and state can be asserted straight after each call. A relaxed tracker records calls without
 * any stubbing.
 */
package nl.ns.component.marketingbanner

import io.mockk.mockk
import io.mockk.verify
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.homepage.domain.model.MarketingBanner
import nl.ns.lib.homepage.domain.usecase.GetMarketingBanner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class MarketingBannerViewModelTest {

    private val banner = MarketingBanner("Summer deal", "https://img", "Book now", "https://www.example.org/deal", "uc1", "A", "bc1")
    /**
     * Read on every load, so changing it between calls changes what the next load returns.
     */
    private var result: Result<MarketingBanner?> = Result.failure(IOException("offline"))
    private val tracker = mockk<AnalyticsTracker>(relaxed = true)

    /**
     * Set before each test so work the view model dispatches on Main runs inline; it is reset
     * after each test so later tests get the normal dispatcher.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `a failed load shows no banner, a loaded one is shown once tracked and its click opens its url`() = runBlocking {
        val viewModel = MarketingBannerViewModel(tracker, object : GetMarketingBanner {
            override suspend fun invoke() = result
        })
        // The first load runs at once.
        assertEquals(MarketingBannerViewModel.State(null, isLoading = false), viewModel.state.value)
        // A failed load must send no analytics event at all.
        verify(exactly = 0) { tracker.trackEvent(any<Avo.AvoEvent>()) }

        result = Result.success(banner)
        // onResume loads again, and this load picks up the successful result.
        viewModel.onResume()
        assertEquals(banner, viewModel.state.value.marketingBanner)
        verify { tracker.trackEvent(banner.asNbaViewEvent()) }

        viewModel.onBannerClick(banner)
        // first() suspends until the navigation event is emitted; runBlocking lets the test wait
        // for it.
        assertEquals(MarketingBannerViewModel.Navigation.Browser("https://www.example.org/deal"), viewModel.navigation.first())
        verify { tracker.trackEvent(banner.asBannerClickEvent()) }
    }
}
