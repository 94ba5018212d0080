/*
 * Turns a screen reader click on the privacy policy button into a showLink call on the owning
 * preference center fragment. It passes both the configured privacy URL and the vendor's privacy
 * URL, and any other action keeps the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A [AccessibilityDelegate] to handle the accessibility action
 * for the given button clicked under PreferenceCenter Fragment
*/
class PrivacyPolicyLinkDelegate(private val owner: PreferenceCenterFragment) :
    AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // Either argument can be null, because otConfig, its "urls" object or vendorDetail may
            // be absent.
            owner.showLink(
                owner.otConfig?.optJSONObject("urls")?.optString("privacy"),
                owner.vendorDetail?.privacyUrl
            )
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
