package nl.ns.feature.featuretoggle

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import nl.ns.framework.buildconfig.DebugBuildFlag
import nl.ns.framework.buildconfig.DevelopmentOptionsFlag
import nl.ns.framework.featureflag.ALL_FEATURE_FLAGS
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.amplitude.GetAmplitudeExperimentsClient
import nl.ns.framework.featureflag.di.overriddenFeatureToggleModule
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.remoteconfig.firebase.firebaseRemoteConfigModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureToggleViewModelTest {

    private val dispatcher = UnconfinedTestDispatcher()
    private val flag = ALL_FEATURE_FLAGS.filterIsInstance<FeatureFlag.SingleValue>().first()

    @Before
    fun setUp() {
        Dispatchers.setMain(dispatcher)
    }

    @After
    fun tearDown() {
        stopKoin()
        Dispatchers.resetMain()
    }

    // No Amplitude deployment key is configured here, as with a local backend: no experiments client.
    private fun koin(developmentOptions: Boolean): Koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(
            overriddenFeatureToggleModule,
            firebaseRemoteConfigModule,
            featureToggleFeatureModule,
            module {
                single { DevelopmentOptionsFlag(developmentOptions) }
                single { DebugBuildFlag(false) }
                single<GetAmplitudeExperimentsClient> {
                    object : GetAmplitudeExperimentsClient {
                        override fun invoke() = null
                    }
                }
            },
        )
    }.koin

    @Test
    fun `a developer override shows in the list and in the app's flags until reset`() = runTest(dispatcher) {
        val koin = koin(developmentOptions = true)
        val viewModel = koin.get<FeatureToggleViewModel>()
        backgroundScope.launch { viewModel.featureToggles.collect {} }
        fun shown() = viewModel.featureToggles.value.filterIsInstance<FeatureToggle.SingleValue>().single { it.flag == flag }.value
        val remote = shown()

        viewModel.setFeatureValue(flag, !remote)
        assertEquals(!remote, shown())
        assertEquals(!remote, koin.get<FeatureFlagRepository>()[flag])

        viewModel.onSearchTextChanged(flag.key.uppercase())
        assertTrue(viewModel.featureToggles.value.any { it.flag == flag })
        viewModel.onSearchTextChanged("no flag has this text")
        assertTrue(viewModel.featureToggles.value.isEmpty())
        viewModel.onSearchTextChanged("")

        viewModel.reset()
        assertEquals(remote, shown())
    }

    @Test
    fun `without development options an override is ignored`() = runTest(dispatcher) {
        val koin = koin(developmentOptions = false)
        val viewModel = koin.get<FeatureToggleViewModel>()
        val before = koin.get<FeatureFlagRepository>()[flag]

        viewModel.setFeatureValue(flag, !before)

        assertEquals(before, koin.get<FeatureFlagRepository>()[flag])
    }
}
