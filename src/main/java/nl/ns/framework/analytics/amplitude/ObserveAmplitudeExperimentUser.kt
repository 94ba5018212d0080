/*
 * Collected for its effect only: the flow emits Unit and carries no data.
 */
package nl.ns.framework.analytics.amplitude

import kotlinx.coroutines.flow.Flow

/**
 * Keeps the experiment user of the experiments client up to date while the flow is collected.
 */
interface ObserveAmplitudeExperimentUser {
    operator fun invoke(): Flow<Unit>
}
