/*
 * Translates a cookie consent status into the matching Datadog tracking consent, covering all
 * three statuses.
 */
@file:JvmName("UpdateDatadogConsentImplKt")

package nl.ns.framework.analytics.datadog.usecase

import com.datadog.android.privacy.TrackingConsent
import nl.ns.framework.cookieconsent.ConsentStatus

/**
 * Map a [nl.ns.framework.cookieconsent.ConsentStatus] to a [com.datadog.android.privacy.TrackingConsent]
 */
fun ConsentStatus.toTrackingConsent() = when (this) {
    ConsentStatus.GRANTED -> TrackingConsent.GRANTED
    ConsentStatus.DENIED -> TrackingConsent.NOT_GRANTED
    // UNKNOWN maps to PENDING rather than NOT_GRANTED.
    ConsentStatus.UNKNOWN -> TrackingConsent.PENDING
}
