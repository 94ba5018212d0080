package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A [AccessibilityDelegate] to handle the accessibility action
 * for the filter bar S-Z in the SDK list.
*/
class FilterSzDelegate(private val owner: ConsentFragment) : AccessibilityDelegate() {
    /**
     * Only ACTION_CLICK is handled here and reports true so the host's own click handling is
     * skipped; every other action falls through to the default delegate behaviour.
     */
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // The "S_Z" key is passed alongside the filter view so the owner can tell which
            // alphabet range was chosen.
            owner.applyAlphabetFilter(owner.filterAlphabetSZ, "S_Z")
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
