/*
 * Adapter for the SDK's event listener. Every callback is implemented as a no-op that returns
 * Unit, so subclasses override only the events they react to. The class is abstract even though it
 * has no abstract members, so it can only be used through a subclass.
 */
package nl.ns.feature.settings.util

import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

/**
 * An [OTEventListener] that ignores every event; subclasses override only the events they need,
 * such as [onShowPreferenceCenter].
 */
abstract class OTShowCenterEventListener : OTEventListener {
    /**
     * Each body ignores its arguments, so null reasons, ids and status numbers pass through
     * without effect.
     */
    override fun allSDKViewsDismissed(interactionType: String?) = Unit
    override fun onBannerClickedAcceptAll() = Unit
    override fun onBannerClickedRejectAll() = Unit
    override fun onHideBanner() = Unit
    override fun onHidePreferenceCenter() = Unit
    override fun onHideVendorList() = Unit
    override fun onPreferenceCenterAcceptAll() = Unit
    override fun onPreferenceCenterConfirmChoices() = Unit
    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consentStatus: Int) = Unit
    override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, legitInterest: Int) = Unit
    override fun onPreferenceCenterRejectAll() = Unit
    override fun onShowBanner(reason: OTUIDisplayReason?) = Unit
    override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) = Unit
    override fun onShowVendorList() = Unit
    override fun onVendorConfirmChoices() = Unit
    override fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int) = Unit
    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitInterest: Int) = Unit
}
