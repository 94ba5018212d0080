/*
 * Returns whatever environment the injected repository currently holds. It reads the repository on
 * every call, so earlier sets are reflected.
 */
package nl.ns.framework.analytics.environment

import nl.ns.framework.analytics.environment.repository.AnalyticsEnvironmentRepository

internal class GetAnalyticsEnvironmentImpl(private val analyticsEnvironmentRepository: AnalyticsEnvironmentRepository) :
    GetAnalyticsEnvironment {

    override fun invoke() =
        // DEV (development) and PROD (production)
        analyticsEnvironmentRepository.environment
}
