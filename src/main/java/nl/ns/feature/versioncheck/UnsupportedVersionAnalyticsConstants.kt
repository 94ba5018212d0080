package nl.ns.feature.versioncheck

/**
 * Analytics action sent when the user selects the primary update action.
 */
const val ANALYTICS_UPDATE_ACTION = "UpdateSelected"

/**
 * Analytics action sent when the user selects the ignore-version action.
 */
const val ANALYTICS_IGNORE_ACTION = "IgnoreSelected"

/**
 * Analytics action sent when the user selects the read-more action.
 */
const val ANALYTICS_READ_MORE_ACTION = "ReadMoreSelected"

/**
 * Analytics category used for unsupported application version interactions.
 */
const val ANALYTICS_CATEGORY_APP = "UnsupportedAppVersion"

/**
 * Analytics category used for unsupported operating system version interactions.
 */
const val ANALYTICS_CATEGORY_OS = "UnsupportedOsVersion"

/**
 * Analytics screen name used for unsupported application version interactions.
 */
const val ANALYTICS_APP_SCREEN = "UnsupportedAppVersion"

/**
 * Analytics screen name used for unsupported operating system version interactions.
 */
const val ANALYTICS_OS_SCREEN = "UnsupportedOsVersion"
