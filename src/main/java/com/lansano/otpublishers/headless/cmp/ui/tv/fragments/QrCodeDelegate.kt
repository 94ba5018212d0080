/*
 * On a screen reader click, opens a QR code dialog as a child of the owning fragment, filled with
 * the policy URL from its config and the vendor's privacy URL. Any other action keeps the default
 * handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A [AccessibilityDelegate] to handle the accessibility action
 * for the given button clicked under Consent Fragment for QR Code.
 */
internal class QrCodeDelegate(private val owner: ConsentFragment2) : AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            QrCodeDialogFragment().apply {
                arguments = Bundle().apply { putString("OTTVQrCode", "QRCode") }
                policyUrl = owner.policyConfig?.optString("policyUrl")
                privacyUrl = owner.vendorDetail?.privacyUrl
                // Copies ConsentFragment2's static UI property into the dialog class's static
                // field, so it is shared class-level state rather than a per-dialog value.
                QrCodeDialogFragment.pcUIProperty = ConsentFragment2.pcUIProperty
                show(owner.childFragmentManager, "QRCode")
            }
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
