/*
 * Checks that LinkUserToNsAnalytics links a consumer to analytics by the SHA-256 hash of its NSR.
 * The NSR is taken from the first MY_NS customer whose NSR is not 0, and business customers are
 * skipped. When no such customer exists, the result is an error and no event is tracked.
 */
package nl.ns.lib.nsanalytics

import io.mockk.mockk
import io.mockk.verify
import nl.ns.framework.account.model.CustomerInfo
import nl.ns.framework.account.model.CustomerType
import nl.ns.framework.account.model.Profile
import nl.ns.framework.account.model.feature.CustomerFeatures
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.result.Result
import nl.ns.lib.nsanalytics.domain.usecase.GetHashedNSR
import nl.ns.lib.nsanalytics.domain.usecase.LinkUserToNsAnalytics
import nl.ns.lib.nsanalytics.domain.util.HashUtils
import org.junit.Assert.assertTrue
import org.junit.Test

class LinkUserToNsAnalyticsTest {

    /**
     * Relaxed, so trackEvent calls are accepted and can be verified afterwards.
     */
    private val tracker = mockk<AnalyticsTracker>(relaxed = true)
    private val link = LinkUserToNsAnalytics(GetHashedNSR(HashUtils()), tracker)

    /**
     * Builds a profile with no features and the given customers, in order.
     */
    private fun profile(vararg customers: CustomerInfo) = Profile(CustomerFeatures(emptyList()), customers.toList())

    @Test
    fun `the first consumer profile with an NSR is linked by its hash`() {
        // The business customer and the MY_NS customer with NSR 0 are passed over, so 42 is the
        // NSR that gets used.
        val result = link.linkConsumerUser(
            profile(CustomerInfo(CustomerType.BUSINESS, nsr = 7), CustomerInfo(CustomerType.MY_NS, nsr = 0), CustomerInfo(CustomerType.MY_NS, nsr = 42)),
        )

        assertTrue(result is Result.Success)
        // The event must carry the hash of the string "42", as produced by HashUtils.
        verify { tracker.trackEvent(Avo.AvoEvent.LoginStatusUpdateEvent(HashUtils().sha256("42"))) }
    }

    @Test
    fun `without a consumer NSR nothing is tracked`() {
        assertTrue(link.linkConsumerUser(profile(CustomerInfo(CustomerType.BUSINESS, nsr = 7))) is Result.Error)
        // trackEvent must not be called at all.
        verify(exactly = 0) { tracker.trackEvent(any<Avo.AvoEvent>()) }
    }
}
