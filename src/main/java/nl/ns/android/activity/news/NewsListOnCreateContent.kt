/*
 * Renders only the bottom navigation bar with the given state. Taps on it go to the
 * bottomNavigationManager of the activity passed in.
 */
package nl.ns.android.activity.news

import androidx.compose.runtime.Composable
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarState

/**
 * The bottom navigation bar of the news list, driven by the activity's navigation manager.
 */
@Composable
internal fun NewsListOnCreateContent(activity: NewsListActivity, state: BottomNavigationBarState) {
    BottomNavigationBar(state, interaction = activity.bottomNavigationManager)
}
