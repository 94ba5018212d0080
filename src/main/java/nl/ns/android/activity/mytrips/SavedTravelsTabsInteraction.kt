/*
 * Lets a caller ask its implementer to select a tab by position.
 */
package nl.ns.android.activity.mytrips

interface SavedTravelsTabsInteraction {
    fun setTabSelected(tabPosition: Int)
}
