/*
 * Registers a Koin module that supplies the co-travel discount use cases and the two discount API
 * services they depend on. Each binding is a factory, so every resolution builds a new instance.
 * The use cases get their services from the same scope, and the services in turn need an
 * Environment and a named OkHttpClient, which must be declared in another loaded module along with
 * FeatureFlagRepository. The parameter holders are passed through but never read.
 */
package nl.ns.plugin.cotraveldiscount.data.di

import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.network.environment.Environment
import nl.ns.plugin.cotraveldiscount.data.UseCoTravelDiscountBusinessService
import nl.ns.plugin.cotraveldiscount.data.UseCoTravelDiscountService
import nl.ns.plugin.cotraveldiscount.data.createBusinessDiscountApiService
import nl.ns.plugin.cotraveldiscount.data.createConsumerDiscountApiService
import nl.ns.plugin.cotraveldiscount.domain.usecase.GetGiveOrReceiveCoTravelDiscountScreen
import nl.ns.plugin.cotraveldiscount.domain.usecase.GetGiveOrReceiveCoTravelDiscountScreenImpl
import nl.ns.plugin.cotraveldiscount.domain.usecase.GiveCoTravelDiscount
import nl.ns.plugin.cotraveldiscount.domain.usecase.GiveCoTravelDiscountImpl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val coTravelDiscountDataModule: Module =
    module {
        declareDependencies(this)
    }

/**
 * Declares four factory bindings on the given module; `it` is the ParametersHolder with any values
 * passed to get, which each creator receives.
 */
private fun declareDependencies(module: Module) =
    with(module) {
        factory<GetGiveOrReceiveCoTravelDiscountScreen> {
            createGetGiveOrReceiveScreen(scope = this, holder = it)
        }
        factory<GiveCoTravelDiscount> {
            createGiveCoTravelDiscount(scope = this, holder = it)
        }
        factory<UseCoTravelDiscountService> {
            createUseCoTravelDiscountService(scope = this, holder = it)
        }
        factory<UseCoTravelDiscountBusinessService> {
            createUseCoTravelDiscountBusinessService(scope = this, holder = it)
        }
    }

/**
 * Every creator takes a holder it never uses, so the unused-parameter warning is suppressed here
 * and on the three creators below.
 */
@Suppress("UNUSED_PARAMETER")
private fun createGetGiveOrReceiveScreen(scope: Scope, holder: ParametersHolder) = GetGiveOrReceiveCoTravelDiscountScreenImpl(
    scope.get<UseCoTravelDiscountService>(),
    scope.get<FeatureFlagRepository>(),
)

/**
 * Receives both the consumer and the business service plus the feature flags, so resolving this
 * use case also resolves both qualified OkHttp clients.
 */
@Suppress("UNUSED_PARAMETER")
private fun createGiveCoTravelDiscount(scope: Scope, holder: ParametersHolder) = GiveCoTravelDiscountImpl(
    scope.get<UseCoTravelDiscountService>(),
    scope.get<UseCoTravelDiscountBusinessService>(),
    scope.get<FeatureFlagRepository>(),
)

/**
 * The qualifier string must match the name the OkHttpClient was registered under; if it does not,
 * scope.get throws when this factory runs.
 */
@Suppress("UNUSED_PARAMETER")
private fun createUseCoTravelDiscountService(scope: Scope, holder: ParametersHolder) =
    createConsumerDiscountApiService(
        scope.get<Environment>(),
        scope.get<OkHttpClient>(qualifier = named("okhttp-client-with-consumer-auth")),
    )

/**
 * Differs from the consumer creator only in the qualifier of the OkHttpClient it resolves.
 */
@Suppress("UNUSED_PARAMETER")
private fun createUseCoTravelDiscountBusinessService(scope: Scope, holder: ParametersHolder) =
    createBusinessDiscountApiService(
        scope.get<Environment>(),
        scope.get<OkHttpClient>(qualifier = named("okhttp-client-with-business-auth")),
    )
