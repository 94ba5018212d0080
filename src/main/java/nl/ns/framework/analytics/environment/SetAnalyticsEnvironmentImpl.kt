/*
 * Writes the chosen environment into the injected repository. With Koin's single repository, later
 * reads through GetAnalyticsEnvironment see the new value.
 */
package nl.ns.framework.analytics.environment

import nl.ns.framework.analytics.environment.repository.AnalyticsEnvironmentRepository

internal class SetAnalyticsEnvironmentImpl(private val analyticsEnvironmentRepository: AnalyticsEnvironmentRepository) :
    SetAnalyticsEnvironment {

    override fun invoke(analyticsEnvironment: AnalyticsEnvironment) {
        analyticsEnvironmentRepository.environment = analyticsEnvironment
    }
}
