/*
 * Implements all three tab selection callbacks as no-ops. The class is open, so a subclass
 * overrides any of them, and the rest ignore the event.
 */
package nl.ns.component.common.legacy.ui.tabs

import com.google.android.material.tabs.TabLayout

/**
 * A tab listener that does nothing, so a caller overrides only the callbacks it needs.
 */
open class EmptyTabChangeListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
