// Stand-in for the Datadog SDK (com.datadog.android:dd-sdk-android-core), not that library's code.
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED, NOT_GRANTED, PENDING }
