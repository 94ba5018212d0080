/*
 * Starts an isolated Koin application holding only buildConfigModule. It checks that
 * BuildConfigProvider reports the version name and code of the package that Robolectric installs.
 */
package nl.ns.framework.buildconfig

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildConfigModuleTest {

    @Test
    fun `the app version is the installed package's version name and code`() {
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(buildConfigModule)
        }.koin

        val provider = koin.get<BuildConfigProvider>()

        // Name and code are joined into one string, so a single assertion covers both.
        assertEquals("8.32.0 (29966)", "${provider.getVersionName()} (${provider.versionCode.value})")
    }
}
