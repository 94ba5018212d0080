/*
 * Hosts the consent SDK's banner in an otherwise empty activity. At creation it registers a
 * listener with the SDK and asks the SDK to show the banner on this activity. The listener reacts
 * only once every SDK view has been dismissed: it sets RESULT_OK and finishes, so the caller
 * learns the user is done, whatever the choice. Every other SDK callback is ignored.
 */
package nl.ns.component.cookieconsent

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import org.koin.android.ext.android.inject

/**
 * Shows the consent banner of the SDK and finishes with RESULT_OK once the user has left all of
 * the SDK's screens.
 */
class CookieConsentBannerActivity : FragmentActivity() {

    /**
     * Injected lazily through Koin and first touched in onCreate, after super, once the activity
     * is attached.
     */
    private val oneTrustSdk: OTPublishersHeadlessSDK by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before showBannerUI, so the listener is already in place when the banner's
        // views appear.
        oneTrustSdk.addEventListener(this, DismissListener())
        // On recreation the SDK's dialog is gone, so the banner is shown again.
        oneTrustSdk.showBannerUI(this)
    }

    /**
     * An inner class, so it can call setResult and finish on the activity.
     */
    private inner class DismissListener : OTEventListener {
        override fun allSDKViewsDismissed(interactionType: String) {
            // RESULT_OK is set whatever interactionType holds; the value is not read.
            setResult(RESULT_OK)
            finish()
        }

        /**
         * This and the remaining callbacks are no-ops; the activity waits only for the
         * all-dismissed signal.
         */
        override fun onBannerClickedAcceptAll() = Unit

        override fun onBannerClickedRejectAll() = Unit

        override fun onHideBanner() = Unit

        override fun onHidePreferenceCenter() = Unit

        override fun onHideVendorList() = Unit

        override fun onPreferenceCenterAcceptAll() = Unit

        override fun onPreferenceCenterConfirmChoices() = Unit

        override fun onPreferenceCenterPurposeConsentChanged(purposeId: String, consentStatus: Int) = Unit

        override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String, legitInterest: Int) = Unit

        override fun onPreferenceCenterRejectAll() = Unit

        override fun onShowBanner(reason: OTUIDisplayReason) = Unit

        override fun onShowPreferenceCenter(reason: OTUIDisplayReason) = Unit

        override fun onShowVendorList() = Unit

        override fun onVendorConfirmChoices() = Unit

        override fun onVendorListVendorConsentChanged(vendorId: String, consentStatus: Int) = Unit

        override fun onVendorListVendorLegitimateInterestChanged(vendorId: String, legitInterest: Int) = Unit
    }
}
