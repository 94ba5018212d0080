/*
 * Tab view models implement this to refresh data and track screens.
 */
package nl.ns.android.activity.storingen.main.ui.tabs

internal interface TabViewModel {
    fun refresh()
    fun trackScreen()
    fun refreshIfNeeded()
}
