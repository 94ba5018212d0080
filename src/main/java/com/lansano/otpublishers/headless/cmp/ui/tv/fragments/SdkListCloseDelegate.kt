/*
 * Makes the SDK list close button usable with a screen reader. The node advertises a click action,
 * and a click is passed to ButtonStyleHelper.handleButtonClick with the "SDK_LIST_CLOSE" key and
 * the fragment's activity, UI property and config.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityNodeInfo
import com.lansano.otpublishers.headless.UI.Helper.ButtonStyleHelper
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils

/**
 * A [AccessibilityDelegate] to handle the accessibility action
 * for the button clicked under SDK List tab for cross button.
*/
class SdkListCloseDelegate(private val owner: ConsentFragment) : AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Listing ACTION_CLICK in the node info tells accessibility services that this view
        // accepts a click, which is then routed through performAccessibilityAction below.
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            ButtonStyleHelper.handleButtonClick(owner.activity, owner.pcUIProperty, owner.uiConfig, "SDK_LIST_CLOSE", TvDataUtils.getInstance())
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
