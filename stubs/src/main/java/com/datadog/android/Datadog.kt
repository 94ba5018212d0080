// Stand-in for the Datadog SDK (com.datadog.android:dd-sdk-android-core), not that library's code.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

/** Keeps the configuration and tracking consent; nothing is sent anywhere. */
object Datadog {
    @Volatile
    var configuration: Configuration? = null
        private set

    @Volatile
    var trackingConsent: TrackingConsent = TrackingConsent.PENDING
        private set

    @JvmStatic
    fun initialize(context: Context, configuration: Configuration, trackingConsent: TrackingConsent) {
        this.configuration = configuration
        this.trackingConsent = trackingConsent
    }

    @JvmStatic
    fun setTrackingConsent(consent: TrackingConsent) {
        trackingConsent = consent
    }
}

enum class DatadogSite { US1, US3, US5, EU1, AP1 }
