/*
 * Checks how ThemeInitializer sets AppCompat's default night mode from the build type and the
 * NightMode feature flag. Each case starts Koin with a BuildConfigProvider and a real
 * FeatureFlagRepositoryImpl whose developer provider holds the override. It then calls create and
 * reads the process-wide night mode. That mode is reset to follow-system before each create, so a
 * case sees only what create set.
 */
package nl.ns.framework.startup

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nl.ns.framework.buildconfig.ApplicationId
import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.buildconfig.BuildType
import nl.ns.framework.buildconfig.VersionCode
import nl.ns.framework.buildconfig.VersionName
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.amplitude.GetAmplitudeExperimentsClient
import nl.ns.framework.featureflag.provider.AmplitudeFeatureFlagProvider
import nl.ns.framework.featureflag.provider.DeveloperFeatureFlagProvider
import nl.ns.framework.featureflag.provider.FirebaseFeatureFlagProvider
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.featureflag.repository.FeatureFlagRepositoryImpl
import nl.ns.framework.featureflag.repository.FirebaseFeatureFlagValueRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeInitializerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Starts Koin with the build type and a flag repository whose developer override sets NightMode. */
    private fun startWith(buildType: BuildType, nightModeOverride: Boolean) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Development options follow the build type: on for every type except RELEASE. The
        // Amplitude provider gets no experiments client, since its getter returns null.
        val flags = FeatureFlagRepositoryImpl(
            developmentOptions = buildType != BuildType.RELEASE,
            developerFeatureFlagProvider = DeveloperFeatureFlagProvider(context),
            firebaseFeatureFlagProvider = FirebaseFeatureFlagProvider(remoteConfig, FirebaseFeatureFlagValueRepository(remoteConfig)),
            amplitudeFeatureFlagProvider = AmplitudeFeatureFlagProvider(object : GetAmplitudeExperimentsClient {
                override fun invoke() = null
            }),
        )
        // The override is set before Koin starts, so ThemeInitializer reads it when it resolves
        // the repository.
        flags.setInProduction(FeatureFlag.SingleValue.NightMode, nightModeOverride)
        startKoin {
            modules(module {
                single { BuildConfigProvider(buildType, VersionName("1.0"), VersionCode(1), ApplicationId(context.packageName)) }
                single<FeatureFlagRepository> { flags }
            })
        }
        // AppCompat's default night mode is global; resetting it here keeps a case from inheriting
        // the previous case's value.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `outside release the NightMode flag keeps the system night mode, otherwise light mode is forced`() {
        startWith(BuildType.DEBUG, nightModeOverride = true)
        ThemeInitializer().create(context)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // Koin must be stopped before startWith starts it again, since only one global Koin may
        // run at a time.
        stopKoin()

        // With the flag off, even a debug build is forced into light mode.
        startWith(BuildType.DEBUG, nightModeOverride = false)
        ThemeInitializer().create(context)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun `a release build forces light mode whatever the flag says`() {
        // The flag is on, but a release build ignores it.
        startWith(BuildType.RELEASE, nightModeOverride = true)
        ThemeInitializer().create(context)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
