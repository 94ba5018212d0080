package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A custom accessibility delegate for handling consent-related UI elements
 * within the SDK list under PreferenceCenter Fragment.
 *
 * This class allows screen reader users to interact with the consent checkbox
 * by providing accessibility information and handling click actions to toggle
 * the consent state.
 *
 * @param owner The [PreferenceCenterFragment] that contains the consent UI elements.
 */
class ConsentCheckboxDelegate(private val owner: PreferenceCenterFragment) :
    AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        // The node is presented as a checkable CheckBox mirroring consentCheckbox, so screen
        // readers announce its checked state even though the host may be another view type.
        info.isCheckable = true
        info.className =
            "android.widget.CheckBox"
        info.isChecked = owner.consentCheckbox.isChecked
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // Without a host context nothing is toggled and the default action handling applies.
        owner.hostContext?.let {

            val accessibilityManager =
                it.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // Amazon TV devices keep the default handling
            if (accessibilityManager.isEnabled && !(it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).let { modeManager ->
                    modeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION && Build.MANUFACTURER.equals(
                        "Amazon",
                        ignoreCase = true
                    )
                } &&
                action == AccessibilityNodeInfo.ACTION_CLICK
            ) {
                // The changed flag is set before the toggle, so whatever reacts to the new checked
                // state already sees the change as pending.
                owner.consentChanged = true
                // Each accessibility click flips the current state, so a repeated click restores
                // the original value.
                owner.consentCheckbox.isChecked = !owner.consentCheckbox.isChecked
                return true
            }
        }
        return super.performAccessibilityAction(host, action, args)
    }

}
