/*
 * Routes a screen reader click on the SDK list's continue-without-accepting button to
 * ButtonStyleHelper.handleButtonClick under the "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING" key. It uses
 * the fragment's activity, UI property and config with the shared TvDataUtils instance.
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
 * for the button clicked under SDK List tab for CTA.
*/
class SdkListContinueWithoutAcceptingDelegate(private val owner: ConsentFragment) :
    AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            ButtonStyleHelper.handleButtonClick(owner.activity, owner.pcUIProperty, owner.uiConfig, "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING", TvDataUtils.getInstance())
            true
        } else {
            // Any action other than a click falls back to the default handling and returns its
            // result.
            super.performAccessibilityAction(host, action, args)
        }
    }
}
