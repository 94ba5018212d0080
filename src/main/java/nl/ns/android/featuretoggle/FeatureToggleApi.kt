/*
 * Chooses the feature-toggle service base URL: the acceptance environment has its own host, and
 * every other environment uses the default one.
 */
package nl.ns.android.featuretoggle

import nl.ns.android.configuration.environments.Environment

object FeatureToggleApi {

    fun getBaseUrl(environment: Environment): String {
        return when (environment) {
            Environment.ACCEPTANCE -> {
                "https://featuretoggles-acc.example/acc/"
            }
            else -> {
                "https://api.example/featuretoggles/"
            }
        }
    }
}
