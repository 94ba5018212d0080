/*
 * Applies the filter dialog's current selection to the vendor list when an accessibility click
 * lands on the apply control, then dismisses the dialog. The selected map goes to both the vendor
 * list fragment and its IAB vendor adapter. The adapter then refilters and resets to the first
 * row, the filter button's style and selected state are refreshed, and the first vendor is
 * selected. If the map or the vendor list fragment is null, all updates are skipped, but the
 * dialog still closes.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import com.lansano.otpublishers.headless.Internal.Helper.LogHelper
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUiProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PCProperty
import org.json.JSONException

class FilterApplyAccessibilityDelegate(
    private val filterDialog: FilterDialogFragment
) : View.AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action == android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK) {
            val filterUiProperty: FilterUiProperty = FilterDialogFragment.filterUiProperty
            val map = filterDialog.selectedFilterMap
            if (map != null) {
                val vendorListFragment = filterDialog.vendorListFragment
                if (vendorListFragment != null) {
                    // An empty map means no filter: with zero selected categories, both
                    // showOnlyIabVendors and filterApplied become false.
                    vendorListFragment.showOnlyIabVendors = !map.isEmpty()
                    vendorListFragment.vendorFilterMap = map
                    val pcProperty: PCProperty? =
                        vendorListFragment.pcProperty
                    if (pcProperty != null) {
                        val buttonProperty: ButtonProperty? = pcProperty.filterButtonProperty
                        if (buttonProperty != null) {
                            // Restyles vlFilter with the filter button property and a false flag.
                            // This is skipped if either property is null.
                            vendorListFragment.applyFocusStyle(
                                false,
                                vendorListFragment.vlFilter,
                                buttonProperty
                            )
                        }
                    }
                    val iabVendorAdapter = vendorListFragment.iabVendorAdapter
                    if (iabVendorAdapter != null) {
                        iabVendorAdapter.filterApplied = !map.isEmpty()
                    }
                    if (iabVendorAdapter != null) {
                        iabVendorAdapter.selectedMap = map
                    }
                    if (iabVendorAdapter != null) {
                        // filterApplied and selectedMap are stored before applyFilter runs, so it
                        // filters with the new selection.
                        iabVendorAdapter.applyFilter()
                    }
                    if (iabVendorAdapter != null) {
                        // The position is reset to 0 before the refresh, so the highlight starts
                        // at the top of the filtered list.
                        iabVendorAdapter.selectedPosition = 0
                    }
                    if (iabVendorAdapter != null) {
                        iabVendorAdapter.notifyDataSetChanged()
                    }
                    // The button's selected flag is recomputed by isFilterSelected after the new
                    // map is stored.
                    vendorListFragment.vlFilter.setSelected(vendorListFragment.isFilterSelected(vendorListFragment.vlFilter))
                    try {
                        vendorListFragment.selectFirstVendor()
                    } catch (e: JSONException) {
                        // A JSON failure while showing the first vendor is only logged, and the
                        // dialog still closes.
                        LogHelper.log("error while setting first vendor detail,err ", e, 6, "TVVendorList")
                    }
                }
            }
            filterDialog.dismiss()
            return true
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
