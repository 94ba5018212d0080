/*
 * Checks that dismissing a feature tip is remembered in storage and affects only that tip.
 * enabler() builds a new Koin application from the storage and feature-tip modules on every call.
 * A dismissal can therefore only be seen by a later call if it was persisted, not merely held in
 * memory.
 */
package nl.ns.lib.featuretip

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import nl.ns.framework.storage.storageFrameworkModule
import nl.ns.lib.featuretip.data.di.featureTipLibModule
import nl.ns.lib.featuretip.domain.model.FeatureTip
import nl.ns.lib.featuretip.domain.usecase.FeatureTipEnabler
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureTipEnablerTest {

    // A fresh Koin each time, as after a restart of the app.
    private fun enabler() = koinApplication {
        // Robolectric supplies the application context that the storage module runs on, and resets
        // it between tests, so each test starts with no tips dismissed.
        androidContext(ApplicationProvider.getApplicationContext())
        modules(storageFrameworkModule, featureTipLibModule)
    }.koin.get<FeatureTipEnabler>()

    @Test
    fun `a tip shows until it is dismissed, stays dismissed after a restart, and the other tips still show`() {
        // A tip counts as active while nothing has been stored for it.
        assertTrue(enabler().isFeatureTipActive(FeatureTip.TRIP_DETAILS_NOTIFICATIONS_BUTTON))

        enabler().disableFeatureTip(FeatureTip.TRIP_DETAILS_NOTIFICATIONS_BUTTON)

        // Checked through a newly built enabler, so the dismissal must have been read back from
        // storage.
        assertFalse(enabler().isFeatureTipActive(FeatureTip.TRIP_DETAILS_NOTIFICATIONS_BUTTON))
        // A different tip is still active, so dismissals are kept per tip.
        assertTrue(enabler().isFeatureTipActive(FeatureTip.SAVED_TRIPS_EXTRA_OPTIONS_BUTTON))
    }
}
