package nl.ns.android.activity.versioncheck.di

import androidx.fragment.app.Fragment

import nl.ns.android.activity.versioncheck.VersionNotSupportedNavigation
import nl.ns.android.activity.versioncheck.VersionNotSupportedViewModel
import nl.ns.android.activity.versioncheck.data.VersionNotSupportedContextStringProvider
import nl.ns.android.activity.versioncheck.data.VersionNotSupportedResultIntentProvider
import nl.ns.framework.analytics.AnalyticsTracker

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A factory injectable instance of a [VersionNotSupportedViewModel].
 *
 * The first parameter is the [Fragment] for which this factory provides an implementation;
 * the [AnalyticsTracker] is resolved from the scope.
 *
 * @see [VersionNotSupportedResultIntentProvider]
 * @see [VersionNotSupportedContextStringProvider]
 * @see [VersionNotSupportedNavigation]
 * @see [VersionNotSupportedViewModel]
 */
val versionCheckModule: Module = module {
    // A new view model is built on every resolution. The fragment must be passed as a parameter.
    // requireContext() and requireActivity() throw IllegalStateException unless the fragment is
    // attached, so resolve only after attachment.
    factory { (fragment: Fragment) ->
        VersionNotSupportedViewModel(
            VersionNotSupportedResultIntentProvider(fragment),
            VersionNotSupportedContextStringProvider(fragment.requireContext()),
            VersionNotSupportedNavigation(fragment.requireActivity()),
            get<AnalyticsTracker>()
        )
    }
}
