package nl.ns.android.activity.versioncheck.data

import androidx.fragment.app.Fragment

import nl.ns.lib.versioncheck.domain.VersionNotSupportedResultProvider
import nl.ns.lib.versioncheck.domain.model.SupportedVersionResult

/**
 * An Android implementation of a [VersionNotSupportedResultProvider].
 * Assumes the presence of arguments in the [Fragment.requireArguments] of a [Fragment].
 * The [SupportedVersionResult] must be present with key: "VersionNotSupportedActivity::RESULT_KEY".
 *
 * @throws ClassCastException for an invalid cast of an expected argument.
 * @throws NullPointerException when the expected argument is missing.
 * @param fragment the fragment whose arguments hold the result.
 *
 * @see [SupportedVersionResult]
 */
class VersionNotSupportedResultIntentProvider(private val fragment: Fragment) : VersionNotSupportedResultProvider {
    override suspend fun getResult(): SupportedVersionResult {
        // requireArguments() throws IllegalStateException when the fragment has no arguments. The
        // key must match the one used when the arguments were built.
        val result = fragment.requireArguments().get("VersionNotSupportedActivity::RESULT_KEY")
        // A missing value throws NullPointerException and a value of another type throws
        // ClassCastException.
        return result as SupportedVersionResult
    }
}
