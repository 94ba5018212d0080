/*
 * Sends a click from an accessibility service on the host view to the fragment's moveUp and
 * reports it as handled. Every other action goes to the default View handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class MoveUpAccessibilityDelegate(private val fragment: SubGroupDetailsFragment) : View.AccessibilityDelegate() {
    override fun performAccessibilityAction(host: View, action: Int, bundle: Bundle?): Boolean {
        return when (action) {
            AccessibilityNodeInfo.ACTION_CLICK -> {
                fragment.moveUp()
                // Because this returns true, the default click handling of host does not run.
                true
            }
            else -> super.performAccessibilityAction(host, action, bundle)
        }
    }
}
