package nl.ns.feature.welnetia

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.mockk.mockk
import nl.ns.feature.welnetia.sharedmodality.use.InitializeActiveBookingForegroundService
import nl.ns.framework.application.LiveActivitiesCounter
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelneTiaModuleTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the module the app loads builds one active booking service initializer for the process`() {
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(
                welneTiaModule,
                module {
                    single<LiveActivitiesCounter> { mockk() }
                    factory { ObserveBookingDetails(mockk()) }
                },
            )
        }.koin

        val initializer = koin.get<InitializeActiveBookingForegroundService>()

        assertSame(initializer, koin.get<InitializeActiveBookingForegroundService>())
    }
}
