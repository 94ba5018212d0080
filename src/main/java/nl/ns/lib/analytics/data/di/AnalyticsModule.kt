/*
 * Registers one shared AnalyticsTracker in Koin, built from the Firebase Analytics instance for
 * the Android context and the default Crashlytics instance, so every injection receives the same
 * tracker.
 */
package nl.ns.lib.analytics.data.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.ns.lib.analytics.data.AnalyticsTrackerImpl
import nl.ns.lib.analytics.domain.AnalyticsTracker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val analyticsModule = module {
    single<AnalyticsTracker> {
        AnalyticsTrackerImpl(
            analytics = FirebaseAnalytics.getInstance(androidContext()),
            crashlytics = FirebaseCrashlytics.getInstance(),
        )
    }
}
