/*
 * Koin module that includes firebaseRemoteConfigModule and binds FeatureFlagParameterRepository as
 * a factory. Each injection gets a new FeatureFlagParameterRepositoryImpl over the
 * RemoteConfigRepository resolved from the scope.
 */
package nl.ns.framework.remoteconfig

import nl.ns.framework.remoteconfig.firebase.firebaseRemoteConfigModule
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val remoteConfigFrameworkModule = module {
    configureModule(this)
}

private fun configureModule(module: Module) {
    module.includes(firebaseRemoteConfigModule)

    module.factory<FeatureFlagParameterRepository> {
        createFeatureFlagRepository(this, it)
    }
}

private fun createFeatureFlagRepository(
    scope: Scope,
    parametersHolder: ParametersHolder
): FeatureFlagParameterRepository {
    // Resolution fails at injection time if no RemoteConfigRepository binding can be reached.
    return FeatureFlagParameterRepositoryImpl(
        scope.get()
    )
}
