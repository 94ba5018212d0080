package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A [AccessibilityDelegate] to handle the accessibility action
 * for the given button clicked under SDK List tab.
*/
internal class SdkListActionDelegate(private val owner: ConsentFragment) :
    View.AccessibilityDelegate() {

    /**
     * A click runs the owner's SDK list action and returns true; other actions, such as focus or
     * scroll, keep the default platform handling.
     */
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // The host view is ignored, so the same delegate behaves identically on whichever view
            // it is attached to.
            owner.handleSdkListAction()
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
