/*
 * Runs OnTransferTimeSelectedListener against a real Spinner whose adapter lists the
 * PasTransferTime values in declaration order, so a selected position equals an enum ordinal. Koin
 * is started with the app and storage modules before each test and stopped afterwards, so every
 * test gets a fresh container.
 */
package nl.ns.android.travelplanner.ui.planner

import android.app.Application
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import nl.ns.android.activity.personalassistance.PasSettingsImpl
import nl.ns.android.di.appModule
import nl.ns.android.travelplanner.ui.pas.PasTransferTime
import nl.ns.framework.storage.storageFrameworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnTransferTimeSelectedListenerTest {

    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule, storageFrameworkModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the chosen assistance transfer time is kept and gives its extra minutes`() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val spinner = Spinner(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, PasTransferTime.values().toList())
        }
        var changes = 0

        // The stored value starts as STANDARD, which the test relies on to see a real change.
        assertEquals(PasTransferTime.STANDARD, PasSettingsImpl.pasOverstaptijd)
        // The position passed is the ordinal of PLUS_15. The listener is expected to store that
        // item in PasSettingsImpl and then run the callback once.
        OnTransferTimeSelectedListener { changes++ }
            .onItemSelected(spinner, null, PasTransferTime.PLUS_15.ordinal, 0L)

        assertEquals(1, changes)
        assertEquals(PasTransferTime.PLUS_15, PasSettingsImpl.pasOverstaptijd)
        // PLUS_15 maps to 15 extra minutes.
        assertEquals(15, PasSettingsImpl.pasOverstaptijd.mapToMinutes())
    }
}
