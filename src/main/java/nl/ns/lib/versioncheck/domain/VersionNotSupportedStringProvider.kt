package nl.ns.lib.versioncheck.domain

import nl.ns.lib.versioncheck.domain.model.SupportedVersionResult

/**
 * Abstract class that provides user-facing strings for reason that app or OS version is not supported.
 */
abstract class VersionNotSupportedStringProvider {
    /**
     * The result of the next supported version.
     */
    lateinit var result: SupportedVersionResult

    /**
     * Get the result of the next supported version and cast it to [SupportedVersionResult.UnsupportedOsVersion].
     */
    fun requireOsVersionResult(): SupportedVersionResult.UnsupportedOsVersion =
        result as SupportedVersionResult.UnsupportedOsVersion

    /**
     * @return the title to display when the app version is not supported.
     */
    abstract suspend fun getUnsupportedAppTitle(): String

    /**
     * @return the description to display when the app version is not supported.
     */
    abstract suspend fun getUnsupportedAppDescription(): String

    /**
     * @return the title to display when the OS version is not supported.
     */
    abstract suspend fun getUnsupportedOsTitle(): String

    /**
     * @return the description to display when the OS version is not supported.
     */
    abstract suspend fun getUnsupportedOsDescription(): String

    /**
     * @return the text to display for the store link.
     */
    abstract suspend fun getStoreText(): String

    /**
     * @return the text to display for the read more link.
     */
    abstract suspend fun getReadMoreText(): String

    /**
     * @return the text to display for the continue anyway link.
     */
    abstract suspend fun getIgnoreText(): String
}
