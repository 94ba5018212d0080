/*
 * Sets the app-wide default night mode at app startup, once the Koin initializer it depends on has
 * run. Release builds always force light mode. Other builds force light mode only when the
 * NightMode feature flag is off, and otherwise leave the existing default untouched.
 */
package nl.ns.framework.startup

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.startup.Initializer
import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.buildconfig.BuildType
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ThemeInitializer : Initializer<Unit>, KoinComponent {

    private val buildConfigProvider: BuildConfigProvider by inject()

    private val featureFlagRepository: FeatureFlagRepository by inject()

    override fun create(context: Context) {
        applyDefaultNightMode(context)
    }

    /**
     * Listing KoinInitializer makes startup run it first, so the lazy inject delegates above can
     * resolve.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(KoinInitializer::class.java)
    }

    private fun applyDefaultNightMode(context: Context) {
        if (buildConfigProvider.buildType == BuildType.RELEASE) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            if (featureFlagRepository[FeatureFlag.SingleValue.NightMode].not()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }
}
