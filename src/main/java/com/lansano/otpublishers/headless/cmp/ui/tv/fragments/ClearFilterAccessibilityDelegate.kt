/*
 * Handles an accessibility click on the filter dialog's clear control by emptying the adapter's
 * selected categories and the dialog's selected filter map, then refreshing the list. It announces
 * the clear-filter text when the activity and that text are both present. Every other action goes
 * to the default delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUiProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PCProperty

class ClearFilterAccessibilityDelegate(
    private val filterDialog: FilterDialogFragment
) : View.AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK) {
            val filterUiProperty: FilterUiProperty = FilterDialogFragment.filterUiProperty
            val filterAdapter = filterDialog.filterAdapter
            if (filterAdapter != null) {
                // New empty maps replace the old selections. A null adapter skips both the reset
                // and the refresh.
                filterAdapter.selectedCategories = HashMap()
            }
            if (filterAdapter != null) {
                filterAdapter.notifyDataSetChanged()
            }
            // With this map empty, a later apply through FilterApplyAccessibilityDelegate turns
            // the vendor filter off.
            filterDialog.selectedFilterMap = HashMap()
            val fragmentActivity = filterDialog.fragmentActivity
            if (fragmentActivity != null) {
                val pcProperty: PCProperty? =
                    FilterDialogFragment.pcProperty
                if (pcProperty != null) {
                    val announcement: String? = pcProperty.clearFilterAnnouncement
                    if (announcement != null) {
                        // The announcement is silently skipped if the activity, the page property
                        // or its clear-filter text is null.
                        com.lansano.otpublishers.headless.accessibility.AccessibilityUtils.announceForAccessibility(
                            fragmentActivity,
                            announcement
                        )
                    }
                }
            }
            // Returning true marks the click as handled.
            true
        } else super.performAccessibilityAction(host, action, args)
    }
}
