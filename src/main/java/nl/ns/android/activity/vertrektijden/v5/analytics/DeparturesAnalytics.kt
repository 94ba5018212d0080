/*
 * Reports departures screen interactions to the analytics tracker, as legacy or select-content
 * button events. It also listens to a ViewPager, so selecting the page at position 0, 1 or 2 sends
 * the tab name mapped for that position, and any other position sends nothing.
 */
package nl.ns.android.activity.vertrektijden.v5.analytics

import androidx.viewpager.widget.ViewPager
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository

class DeparturesAnalytics(private val analyticsTracker: AnalyticsTracker, featureFlagRepository: FeatureFlagRepository) : ViewPager.SimpleOnPageChangeListener() {

    /**
     * Read once at construction, so later flag changes do not alter this instance's tab names.
     */
    private val departuresAbTestEnabled = featureFlagRepository.get(FeatureFlag.SingleValue.ABTestDeparturesChangeTabs)

    // Tab names per pager position; the first two tabs differ when the A/B test is enabled
    private val tabNames = mapOf(
        0 to if (departuresAbTestEnabled) DEPARTURES_TAB else "station_train_times_tab",
        1 to if (departuresAbTestEnabled) ARRIVALS_TAB else "station_services_tab",
        2 to "station_map_tab"
    )

    fun trackDepartureTimeClicked() {
        analyticsTracker.trackLegacyEvent("Stations", "Select", "VertrekTijd", 1L)
    }

    fun trackDeparturesArrivalsDropdownClicked(isDepartures: Boolean) {
        // The dropdown always uses the departures and arrivals names, whatever the flag; for
        // example, false sends the arrivals name.
        val name = if (isDepartures) DEPARTURES_TAB else ARRIVALS_TAB
        analyticsTracker.trackSelectContent("button", name)
    }

    fun trackTabChange(tabIndex: Int) {
        // Unknown indices, such as 3, send nothing.
        tabNames[tabIndex]?.let {
            analyticsTracker.trackSelectContent("button", it)
        }
    }

    fun trackGoToMapButtonClicked() {
        analyticsTracker.trackSelectContent("button", "station_map_button")
    }

    override fun onPageSelected(tabIndex: Int) {
        if (tabNames[tabIndex] != null) {
            trackTabChange(tabIndex)
        }
    }

    companion object {
        private const val DEPARTURES_TAB = "station_train_departures_tab"
        private const val ARRIVALS_TAB = "station_train_arrivals_tab"
    }
}
