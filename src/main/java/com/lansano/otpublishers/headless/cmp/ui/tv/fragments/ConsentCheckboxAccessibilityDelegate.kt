/*
 * Makes a view present itself to accessibility services as a checkbox that mirrors the fragment's
 * consent checkbox, and turns an accessibility click into a toggle of that checkbox.
 * userToggledConsent is set before the state flips, so it is already true when the checkbox
 * changes.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.lansano.otpublishers.headless.UI.UIProperty.PCProperty

class ConsentCheckboxAccessibilityDelegate(
    private val consentFragment: ConsentFragment2
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK)
        info.setCheckable(true)
        // The CheckBox class name lets services announce the view as a checkbox.
        info.setClassName("android.widget.CheckBox")
        // The checked state is read again each time node info is built, so it follows the real
        // checkbox.
        info.setChecked(consentFragment.consentCheckbox.isChecked())
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action == android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK) {

            val pcProperty: PCProperty? = ConsentFragment2.pcProperty
            consentFragment.userToggledConsent = true
            // A click flips the state, for example from checked to unchecked, and the default
            // click handling is not run.
            consentFragment.consentCheckbox.setChecked(!consentFragment.consentCheckbox.isChecked())
            return true
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
