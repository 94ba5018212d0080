/*
 * Makes a view in SubGroupDetailsFragment act as a checkbox for accessibility services. When the
 * node is set up, the view gets a click action, is marked checkable and is named as a CheckBox.
 * Unless the device is an Amazon television, it also copies the checked state from the fragment's
 * checkBox. Under the same conditions, a click action is sent to the fragment's toggleCheckbox.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import com.lansano.otpublishers.headless.UI.TVUI.adapter.SystemServiceHelper

class CheckboxAccessibilityDelegate(private val fragment: SubGroupDetailsFragment) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        info.isCheckable = true

        // register to talkback
        info.className = "android.widget.CheckBox"
        // Both methods need the fragment's fragmentContext to be non-null whenever they are
        // called, because the !! throws a NullPointerException if it is null.
        val accessibilityManagerService = fragment.fragmentContext!!.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // When no accessibility service is enabled, the node keeps its click action, checkable
        // flag and class name but reports no checked state.
        if (!accessibilityManagerService.isEnabled) return;
        // on Amazon TV devices the checked state is not reported;
        // elsewhere it is taken from the checkbox
        val uiModeManager =
            SystemServiceHelper.getCheckedSystemService(
                fragment.fragmentContext!!,
                "context",
                Context.UI_MODE_SERVICE,
                "null cannot be cast to non-null type android.app.UiModeManager"
            ) as UiModeManager
        // Both conditions must hold: the UI mode is television and the manufacturer is "Amazon" in
        // any letter case. So an Amazon device in another UI mode still reports its state.
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
            Build.MANUFACTURER.equals("Amazon", true)
        )
            return
        // This reads the fragment's checkBox, which must be non-null at this point.
        info.isChecked = fragment.checkBox!!.isChecked
    }

    override fun performAccessibilityAction(host: View, action: Int, bundle: Bundle?): Boolean {
        val accessibilityManagerService = fragment.fragmentContext!!.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // With accessibility off, every action, click included, goes to the default handling, and
        // toggleCheckbox is never called.
        if (!accessibilityManagerService.isEnabled) return super.performAccessibilityAction(host, action, bundle);
        // on Amazon TV devices the click is left to the default handling
        val uiModeManager =
            SystemServiceHelper.getCheckedSystemService(
                fragment.fragmentContext!!,
                "context",
                Context.UI_MODE_SERVICE,
                "null cannot be cast to non-null type android.app.UiModeManager"
            ) as UiModeManager
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
            Build.MANUFACTURER.equals("Amazon", true)
        )
            return super.performAccessibilityAction(host, action, bundle)

        // Returning true tells the accessibility service that the click was handled, and the
        // default click handling on host is skipped.
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            fragment.toggleCheckbox()
            return true
        }
        return super.performAccessibilityAction(host, action, bundle)
    }
}
