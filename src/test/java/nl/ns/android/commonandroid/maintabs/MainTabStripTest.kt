/*
 * Inflates the main tab bar through its view binding and checks tab selection, the label text and
 * the badge visibility of one tab.
 */
package nl.ns.android.commonandroid.maintabs

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import nl.ns.android.activity.databinding.MainTabnavigatorBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainTabStripTest {

    @Test
    fun `selecting a tab position selects the tab of that position only`() {
        // Wraps the application context in an AppCompat light theme so that the layout's themed
        // attributes resolve when it is inflated.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            androidx.appcompat.R.style.Theme_AppCompat_Light,
        )
        val container = LinearLayout(context)
        // Inflating into a container attaches the tab bar to it; the five tabs are then listed
        // from the binding in the order of their positions.
        val binding = MainTabnavigatorBinding.inflate(LayoutInflater.from(context), container)
        val tabs = listOf(
            binding.plannerTab,
            binding.stationsAndStopsTab,
            binding.myTripsTab,
            binding.disruptionsTab,
            binding.moreTab,
        )

        // Position 2 is the my-trips tab of MainTabNavigator.
        binding.tabNavigation.setSelectedTab(2)

        // Exactly one tab is selected: setting a position also deselects every other tab.
        assertEquals(listOf(false, false, true, false, false), tabs.map { it.isSelected })
        // The label text comes from the English resources that Robolectric uses by default.
        assertEquals("My trips", binding.myTripsTab.findViewById<TextView>(nl.ns.android.activity.R.id.label).text.toString())
        // A positive count shows the badge; a count of zero hides it again as GONE, so it takes up
        // no layout space.
        binding.myTripsTab.updateBadge(3)
        assertEquals(View.VISIBLE, binding.myTripsTab.findViewById<View>(nl.ns.android.activity.R.id.badge).visibility)
        binding.myTripsTab.updateBadge(0)
        assertEquals(View.GONE, binding.myTripsTab.findViewById<View>(nl.ns.android.activity.R.id.badge).visibility)
    }
}
