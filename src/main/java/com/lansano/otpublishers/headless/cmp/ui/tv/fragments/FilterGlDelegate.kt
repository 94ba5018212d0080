package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A [AccessibilityDelegate] to handle the accessibility action
 * for the filter bar G-L in the SDK list.
*/
internal class FilterGlDelegate(private val owner: ConsentFragment) : AccessibilityDelegate() {
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // The "G_L" key identifies the chosen range alongside the filter view, so the owner
            // knows which letters to filter by.
            owner.applyAlphabetFilter(owner.filterAlphabetGL, "G_L")
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
