/*
 * Single-method callback that reports a selected tab position. It can be implemented as a lambda.
 */
package nl.ns.feature.savedtravels

fun interface SavedTravelsTabsInteraction {
    fun setTabSelected(tabPosition: Int)
}
