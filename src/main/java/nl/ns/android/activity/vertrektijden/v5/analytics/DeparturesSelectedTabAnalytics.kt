/*
 * Reports each tab selection in the departures pager to the analytics tracker as a select-content
 * event of type button, naming the tab by its index. Indices outside 0 to 2 are not tracked. The
 * tracker is injected lazily through Koin on first use.
 */
package nl.ns.android.activity.vertrektijden.v5.analytics

import androidx.viewpager.widget.ViewPager

import nl.ns.framework.analytics.AnalyticsTracker

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeparturesSelectedTabAnalytics : ViewPager.OnPageChangeListener, KoinComponent {
    private val analyticsTracker: AnalyticsTracker by inject()
    private val tabNames = mapOf(
        0 to "station_train_times_tab",
        1 to "station_services_tab",
        2 to "station_map_tab"
    )

    override fun onPageSelected(tabIndex: Int) {
        tabNames[tabIndex]?.let {
            trackTabChange(tabIndex)
        }
    }

    /**
     * Can also be called directly, and it checks the index itself, returning without tracking when
     * the index is unknown.
     */
    fun trackTabChange(tabIndex: Int) {
        val tabName = tabNames[tabIndex] ?: return
        analyticsTracker.trackSelectContent(
            "button", tabName
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
        // not used
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // not used
    }
}
