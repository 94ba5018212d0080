package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A [AccessibilityDelegate] to handle the accessibility action
 * for the given button clicked under PreferenceCenter Fragment for LegitInt ClaimLink
*/
class LegIntClaimLinkDelegate(private val owner: PreferenceCenterFragment) :
    AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // The claim URL under "urls"/"legIntClaim" and the vendor's legIntClaimUrl may each be
            // null or empty; both are passed on so showLink can choose between them.
            owner.showLink(
                owner.otConfig?.optJSONObject("urls")?.optString("legIntClaim"),
                owner.vendorDetail?.legIntClaimUrl
            )
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
