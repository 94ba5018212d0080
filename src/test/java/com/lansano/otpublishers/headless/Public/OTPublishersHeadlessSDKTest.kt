/*
 * Runs the consent SDK under Robolectric to check that saved choices persist across instances and
 * are kept per domain. Every instance shares the application context, so what one instance saves,
 * a fresh one reads back.
 */
package com.lansano.otpublishers.headless.Public

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus
import nl.ns.framework.cookieconsent.ConsentStatusStringBuilderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class OTPublishersHeadlessSDKTest {

    private fun newSdk() = OTPublishersHeadlessSDK(ApplicationProvider.getApplicationContext())

    private fun OTPublishersHeadlessSDK.start(domainId: String): Boolean {
        var succeeded = false
        startSDK("cdn.test", domainId, "nl", OTSdkParams.SdkParamsBuilder().build(), false, object : OTCallback {
            override fun onSuccess(otSuccessResponse: OTResponse) {
                succeeded = true
            }

            override fun onFailure(otErrorResponse: OTResponse) {
                succeeded = false
            }
        })
        // succeeded is read right after startSDK returns, so this result depends on the callback
        // having already run.
        return succeeded
    }

    @Test
    fun `confirmed choices are kept and read back by a new instance`() {
        val sdk = newSdk()
        assertTrue(sdk.start("domain"))
        assertTrue(sdk.shouldShowBanner())
        // The test expects -1 before any choice is saved, then 1 for a granted group and 0 for a
        // refused one.
        assertEquals(-1, sdk.getConsentStatusForGroupId("2"))

        sdk.updatePurposeConsent("2", true)
        sdk.saveConsent("Preference Center - Confirm")

        val reread = newSdk()
        assertFalse(reread.shouldShowBanner())
        assertEquals(1, reread.getConsentStatusForGroupId("2"))
        // Group 3 was never updated, so the confirmed save records it as refused.
        assertEquals(0, reread.getConsentStatusForGroupId("3"))
        assertEquals(1, reread.getConsentStatusForSDKId("0198ad02-ced9-7430-b501-6ae3e15b2c26"))
        assertEquals(OTGCMConsentStatus.GRANTED, reread.otGoogleConsentModeData.consentType.analyticsStorage)
        assertEquals(OTGCMConsentStatus.DENIED, reread.otGoogleConsentModeData.consentType.adStorage)
        // The expected string lists group 0 and the granted group 2 between commas.
        assertEquals(",0,2,", ConsentStatusStringBuilderImpl(reread).build())
    }

    @Test
    fun `reject all refuses every optional group and another domain asks again`() {
        val sdk = newSdk()
        sdk.start("domain")
        sdk.updatePurposeConsent("3", true)
        sdk.saveConsent("Banner - Reject All")
        // Reject all overrides the earlier grant to group 3, leaving only group 0 in the string.
        assertEquals(0, sdk.getConsentStatusForGroupId("3"))
        assertEquals(",0,", ConsentStatusStringBuilderImpl(sdk).build())

        // A different domain id shows the banner and unknown status again. An empty domain id
        // makes start report failure.
        sdk.start("domain-test")
        assertTrue(sdk.shouldShowBanner())
        assertEquals(-1, sdk.getConsentStatusForGroupId("3"))
        assertFalse(sdk.start(""))
    }

    @Test
    fun `allow all saved while no domain is loaded reopens the preference center with every group ticked`() {
        // This save happens before any startSDK call, on an instance that is then discarded.
        newSdk().saveConsent("Preference Center - Allow All")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        newSdk().showPreferenceCenterUI(activity)
        // Idling the main looper runs pending main-thread work, such as showing the dialog, before
        // the dialog is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val list = ShadowAlertDialog.getLatestAlertDialog().listView
        assertEquals(listOf(true, true, true), (0 until list.count).map { list.isItemChecked(it) })
    }
}
