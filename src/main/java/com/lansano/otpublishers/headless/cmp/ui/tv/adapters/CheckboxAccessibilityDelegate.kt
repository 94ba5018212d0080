/*
 * Makes a checkbox row's item view announce and act as a checkable checkbox for accessibility
 * services. Node info reports the holder's checkbox state, and an accessibility click toggles that
 * checkbox directly, except on Amazon television devices or when accessibility is disabled, where
 * the default delegate handles it.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo

class CheckboxAccessibilityDelegate(val holder: CheckboxItemAdapter.ItemViewHolder) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        info.isCheckable = true
        // The state comes from the holder's checkbox rather than the host row, so announcements
        // follow the inner checkbox.
        info.isChecked = holder.checkbox.isChecked
        // This class name makes services describe the row as a checkbox.
        info.className = "android.widget.CheckBox"
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        val context = holder.itemView.context
        val am =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        if (am.isEnabled) {
            // TV + Amazon Fire TV case
            val uiModeManager =
                context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

            // Both must hold, so an Amazon non-TV device or a non-Amazon TV still takes the toggle
            // path.
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                Build.MANUFACTURER.equals("Amazon", ignoreCase = true)) {

                // Fire TV: default behavior
                return super.performAccessibilityAction(host, action, args)
            }

            // Non-Fire TV or non-TV
            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                val checkbox = holder.checkbox
                checkbox.isChecked = !checkbox.isChecked
                // Returning true reports the click as handled, so the default action is skipped.
                return true
            }
        }

        // Reached for non-click actions or when accessibility is disabled.
        return super.performAccessibilityAction(host, action, args)
    }

}
