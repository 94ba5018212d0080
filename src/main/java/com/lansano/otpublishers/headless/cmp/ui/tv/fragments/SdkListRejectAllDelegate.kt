package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A [AccessibilityDelegate] to handle the accessibility action
 * for the given button clicked under SDK List tab.
*/
internal class SdkListRejectAllDelegate(private val owner: ConsentFragment) :
    View.AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // The code 42 with the "SDKList - Reject All" label identifies this button; the number
            // must match what handleSdkListButton expects.
            owner.handleSdkListButton(42, "SDKList - Reject All")
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
