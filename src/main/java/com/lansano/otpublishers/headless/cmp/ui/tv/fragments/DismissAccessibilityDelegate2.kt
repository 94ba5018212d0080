/*
 * Lets accessibility services close the filter dialog. The host advertises a click action, and
 * that click dismisses the dialog and reports the action as handled.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class DismissAccessibilityDelegate2(
    private val filterDialog: FilterDialogFragment
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Adding ACTION_CLICK makes services offer a click on the host.
        info.addAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK)
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK) {
            filterDialog.dismiss()
            true
        } else super.performAccessibilityAction(host, action, args)
    }
}
