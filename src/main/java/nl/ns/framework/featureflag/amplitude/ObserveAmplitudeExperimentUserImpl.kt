/*
 * Keeps the Amplitude experiments client's user in step with the customer: each emission of the
 * hashed customer info is mapped to a setUser call with a fresh user from experimentUserProvider,
 * and the returned flow emits Unit for each such emission.
 */
package nl.ns.framework.featureflag.amplitude

import com.amplitude.experiment.ExperimentUserProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import nl.ns.framework.analytics.amplitude.ObserveAmplitudeExperimentUser
import nl.ns.framework.analytics.avo.usecase.ObserveHashedCustomerInfo

internal class ObserveAmplitudeExperimentUserImpl(
    private val observeHashedCustomerInfo: ObserveHashedCustomerInfo,
    private val getAmplitudeExperimentsClient: GetAmplitudeExperimentsClient,
    private val experimentUserProvider: ExperimentUserProvider
) : ObserveAmplitudeExperimentUser {
    // Every change of the hashed customer info refreshes the user on the experiments client
    override fun invoke(): Flow<Unit> = observeHashedCustomerInfo.invoke().map {
        // When the client getter returns null, setUser is skipped but Unit is still emitted
        // downstream.
        getAmplitudeExperimentsClient()?.setUser(experimentUserProvider.getUser())
    }
}
