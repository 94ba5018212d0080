package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A [AccessibilityDelegate] to handle the accessibility action for
 * the filter bar M-R in the filter Tab for the list on SDK Tab.
*/
internal class FilterMrDelegate(private val owner: ConsentFragment) : AccessibilityDelegate() {
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // The "M_R" key identifies the chosen range alongside the filter view, so the owner
            // knows which letters to filter by.
            owner.applyAlphabetFilter(owner.filterAlphabetMR, "M_R")
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
