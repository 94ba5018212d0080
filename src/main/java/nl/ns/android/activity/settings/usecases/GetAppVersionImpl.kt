/*
 * Reads the version name and code from BuildConfigProvider and turns the current Environment into
 * a one-letter marker. Each getter runs again on every read, so callers always get the values in
 * force at that moment and nothing is cached.
 */
package nl.ns.android.activity.settings.usecases

import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment

class GetAppVersionImpl(
    private val buildConfigProvider: BuildConfigProvider,
    private val getEnvironment: GetEnvironment
) : GetAppVersion {

    override val versionName: String
        get() = buildConfigProvider.versionName.value

    override val versionCode: Int
        get() = buildConfigProvider.versionCode.value

    override val environmentIndicator: String
        get() {
            // The when covers every Environment case, so it needs no else branch; every Dynamic
            // instance gives the same letter, whatever data it holds.
            return when (getEnvironment()) {
                Environment.Acceptance -> "a"
                is Environment.Dynamic -> "x"
                Environment.Production -> "p"
            }
        }
}
