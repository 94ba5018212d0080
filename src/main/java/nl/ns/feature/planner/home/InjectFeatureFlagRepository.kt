/*
 * Provides the FeatureFlagRepository from the callbacks' Koin scope whenever it is invoked, so
 * resolution waits until first use rather than happening at construction.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import android.content.ComponentCallbacks
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Inject the [FeatureFlagRepository]
 */
class InjectFeatureFlagRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FeatureFlagRepository> {
    /**
     * Koin throws when no FeatureFlagRepository definition matches the qualifier; the parameters
     * lambda is handed over without being evaluated here.
     */
    override fun invoke(): FeatureFlagRepository =
        callbacks.getKoinScope().get<FeatureFlagRepository>(FeatureFlagRepository::class, qualifier, parameters)
}
