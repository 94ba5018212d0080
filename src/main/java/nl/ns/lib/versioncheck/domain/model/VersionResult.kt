package nl.ns.lib.versioncheck.domain.model

/**
 * Represents the possible outcomes of evaluating the app and Android versions against support criteria.
 */
sealed class VersionResult {
    /**
     * Represents a supported version situation where no user action is required.
     */
    data object Supported : VersionResult()

    /**
     * Represents various unsupported version situations where user action may be required.
     */
    sealed class Unsupported : VersionResult() {
        /**
         * Deprecated app version where usage is still permitted but (parts of) the app might not work properly.
         *
         * @property readMoreUrl Link to a support page explaining the deprecation (nullable).
         * @property storeUrl App store link for potential upgrades.
         */
        data class DeprecatedAppVersion(
            val readMoreUrl: String?,
            val storeUrl: String
        ) : Unsupported()

        /**
         * Unsupported app version.
         *
         * @property moreInfoUrl Optional link to additional info (e.g., why the version is unsupported).
         * @property storeUrl App store link for upgrading to a supported app version.
         * @property webAppUrl Link to the web app as a fallback.
         */
        data class UnsupportedAppVersion(
            val moreInfoUrl: String? = null,
            val storeUrl: String,
            val webAppUrl: String
        ) : Unsupported()


        /**
         * Represents a case where the user's Android Operating System is outdated and not supported.
         * This class provides information about the unsupported OS version, a URL to learn more,
         * and a link to the Web application.
         *
         * @property versionName The version name of the unsupported Android Operating System.
         * @property moreInfoUrl Optional URL to learn more about the unsupported Android Operating System.
         * @property webAppUrl Link to the web application to use instead of the native app.
         */
        data class UnsupportedOsVersion(
            val versionName: String,
            val moreInfoUrl: String? = null,
            val webAppUrl: String,
        ) : Unsupported()
    }
}
