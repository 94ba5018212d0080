/*
 * Supplies the texts of the unsupported-version alert by reading localized string resources
 * through the given Context. Each override performs a single resource lookup. Only the OS
 * description is formatted: it fills its template with the OS version name taken from the
 * inherited requireOsVersionResult().
 */
package nl.ns.android.activity.versioncheck.data

import android.content.Context

import nl.ns.framework.localization.content.R
import nl.ns.lib.versioncheck.domain.VersionNotSupportedStringProvider

/**
 * Android specific implementation for [VersionNotSupportedStringProvider].
 *
 * @param context the Android context used to load the strings.
 */
class VersionNotSupportedContextStringProvider(private val context: Context) : VersionNotSupportedStringProvider() {
    /**
     * None of these getters actually suspends, because context.getString runs directly on the
     * caller's thread.
     */
    public override suspend fun getUnsupportedAppTitle(): String {
        return context.getString(R.string.unsupported_app_version_alert_title_android)
    }

    public override suspend fun getUnsupportedAppDescription(): String {
        return context.getString(R.string.unsupported_app_version_alert_body_android)
    }

    public override suspend fun getUnsupportedOsTitle(): String {
        return context.getString(R.string.unsupported_os_version_alert_title_android)
    }

    public override suspend fun getUnsupportedOsDescription(): String {
        // The OS version name is the only format argument. A template with one %s shows it, a
        // template without specifiers ignores it, and a template with more specifiers throws.
        return String.format(context.getString(R.string.unsupported_os_version_alert_body_android), requireOsVersionResult().osVersionName)
    }

    public override suspend fun getReadMoreText(): String {
        return context.getString(R.string.unsupported_app_version_alert_button_more_info_title)
    }

    public override suspend fun getStoreText(): String {
        return context.getString(R.string.unsupported_app_version_alert_button_update_title_android)
    }

    public override suspend fun getIgnoreText(): String {
        return context.getString(R.string.unsupported_app_version_alert_button_ignore_title)
    }
}
