/*
 * Gets the shared Crashlytics instance, sets its user ID from the injected provider, and returns
 * that same instance so callers can configure it further.
 */
package nl.ns.framework.analytics.crashlytics

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics

public class SetupCrashlytics(
    private val getCrashlyticsUserID: GetCrashlyticsUserId
) {

    public operator fun invoke(): FirebaseCrashlytics = Firebase.crashlytics.apply {
        setUserId(getCrashlyticsUserID().value)
    }
}
