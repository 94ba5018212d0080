/*
 * There is a single listener, set with addEventListener. The SDK calls it from the buttons of its
 * banner and preference-center dialogs.
 */
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

/**
 * Receives what happens on the consent screens of the SDK.
 */
public interface OTEventListener {
    /**
     * interactionType is the string saved with the consent, such as "Banner - Allow All", or
     * "Preference Center - Close" when the dialog closes without a button.
     */
    void allSDKViewsDismissed(String interactionType);

    void onBannerClickedAcceptAll();

    void onBannerClickedRejectAll();

    void onHideBanner();

    void onHidePreferenceCenter();

    void onHideVendorList();

    void onPreferenceCenterAcceptAll();

    void onPreferenceCenterConfirmChoices();

    /**
     * consentStatus is 1 when a switch is turned on and 0 when it is turned off; nothing is saved
     * until a button is pressed.
     */
    void onPreferenceCenterPurposeConsentChanged(String purposeId, int consentStatus);

    void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int legitInterest);

    void onPreferenceCenterRejectAll();

    void onShowBanner(OTUIDisplayReason reason);

    void onShowPreferenceCenter(OTUIDisplayReason reason);

    void onShowVendorList();

    void onVendorConfirmChoices();

    void onVendorListVendorConsentChanged(String vendorId, int consentStatus);

    void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitInterest);
}
