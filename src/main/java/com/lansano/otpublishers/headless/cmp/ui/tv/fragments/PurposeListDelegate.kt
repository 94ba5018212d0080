package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityNodeInfo

/**
 * This class is used to delegate accessibility services to the view it is attached to.
 *
 * It listens for click actions and triggers the corresponding action in the navigation listener.
 *
 * @param navigator The owner instance of type [ConsentNavigator] that this delegate is
 * associated with.
 */
internal class PurposeListDelegate(private val navigator: ConsentNavigator) :
    AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return when (action) {
            AccessibilityNodeInfo.ACTION_CLICK -> {
                // Navigation target 12 is requested on click; if no listener is set, nothing
                // happens, yet true is still returned and the click counts as consumed.
                navigator.navigationListener?.navigate(12)
                true
            }

            else -> super.performAccessibilityAction(host, action, args)
        }
    }
}
