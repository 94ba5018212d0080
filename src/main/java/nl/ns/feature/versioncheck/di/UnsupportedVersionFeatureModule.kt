/*
 * Koin module for the unsupported-version feature, exposed only through the read-only property
 * below.
 */
package nl.ns.feature.versioncheck.di

import androidx.activity.ComponentActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import nl.ns.component.navigation.manager.VersionCheckNavigationManager
import nl.ns.feature.versioncheck.UnsupportedVersionModel
import nl.ns.feature.versioncheck.UnsupportedVersionViewModel
import nl.ns.feature.versioncheck.VersionCheckNavigationManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val module = module {

    // Each resolution builds a new view model from the model passed in as a parameter, with the
    // tracker and environment getter resolved from the Koin graph.
    factory { (UnsupportedVersionModel: UnsupportedVersionModel) ->
        UnsupportedVersionViewModel(
            model = UnsupportedVersionModel,
            analyticsTracker = get(),
            getEnvironment = get()
        )
    }

    // Uses the application context that was registered when Koin started.
    factory<AppUpdateManager> { AppUpdateManagerFactory.create(androidContext()) }

    // The caller must pass the ComponentActivity as a parameter when resolving this.
    factory<VersionCheckNavigationManager> { (activity: ComponentActivity) ->
        VersionCheckNavigationManagerImpl(
            activity = activity
        )
    }
}

val unsupportedVersionFeatureModule: Module
    get() = module
