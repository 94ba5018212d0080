/*
 * Keeps the selected tab as a read-only StateFlow that is null until setSelectedTab is called.
 */
package nl.ns.component.bottomnavigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectedTabFlow {
    private val selectedTabState = MutableStateFlow<Tab?>(null)
    val currentTab = selectedTabState.asStateFlow()

    fun setSelectedTab(tab: Tab?) {
        selectedTabState.value = tab
    }
}
