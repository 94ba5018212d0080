/*
 * Supplies the Crashlytics user identifier; callers invoke an instance like a function.
 */
package nl.ns.framework.analytics.crashlytics

public interface GetCrashlyticsUserId {
    public operator fun invoke(): CrashlyticsUserId
}
