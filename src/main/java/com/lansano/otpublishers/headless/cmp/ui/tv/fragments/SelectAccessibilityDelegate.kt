/*
 * Sends a click from an accessibility service on the host view to the fragment's select and
 * reports it as handled. Every other action goes to the default View handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.RequiresApi

class SelectAccessibilityDelegate(private val fragment: SubGroupDetailsFragment) : View.AccessibilityDelegate() {
    //self interactive accessibility actions
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun performAccessibilityAction(host: View, action: Int, bundle: Bundle?): Boolean {
        // The RequiresApi annotation only marks this method for API checks on its callers. It does
        // not change which actions are handled here.
        return when (action) {
            AccessibilityNodeInfo.ACTION_CLICK -> {
                fragment.select()
                // Because this returns true, the default click handling of host does not run for
                // this action.
                true
            }
            else -> super.performAccessibilityAction(host, action, bundle)
        }
    }
}
