package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A [AccessibilityDelegate] to handle the accessibility action for
 * the filter bar A-F in the list on SDK tab.
*/
internal class FilterAfDelegate(private val owner: ConsentFragment) : AccessibilityDelegate() {
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // The "A_F" key identifies the chosen range alongside the filter view, so the owner
            // knows which letters to filter by.
            owner.applyAlphabetFilter(owner.filterAlphabetAF, "A_F")
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
