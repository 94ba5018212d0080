package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A [AccessibilityDelegate] to handle the accessibility action
 * for the given button clicked under SDK List tab.
*/
internal class SdkListAllowAllDelegate(private val owner: ConsentFragment) :
    View.AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // The code 41 together with the "SDKList - Allow All" label identifies this button to
            // the owner; keep both in step with the owner's handling.
            owner.handleSdkListButton(41, "SDKList - Allow All")
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
