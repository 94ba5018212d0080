/*
 * Declares the Koin bindings for the products feature: view models, navigation, settings and
 * proposition use cases, and the HTTP API service. Use cases get the API service from this module.
 * The navigator is a single, so every consumer resolving ProductsNavigator from this Koin context
 * shares one instance and its navigation actions.
 */
package nl.ns.feature.products

import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.navigation.manager.ProductsNavigationManager
import nl.ns.feature.products.data.GetProductsUiSettingsImpl
import nl.ns.feature.products.data.GetPropositionsImpl
import nl.ns.feature.products.data.api.ProductsApiService
import nl.ns.feature.products.data.api.createProductsApiService
import nl.ns.feature.products.domain.model.PropositionId
import nl.ns.feature.products.domain.model.SkeletonLoadingSize
import nl.ns.feature.products.domain.usecase.GetProductsUiSettings
import nl.ns.feature.products.domain.usecase.GetPropositions
import nl.ns.feature.products.navigation.ProductsNavigationManagerImpl
import nl.ns.feature.products.navigation.ProductsNavigator
import nl.ns.feature.products.ui.products.ProductsViewModel
import nl.ns.feature.products.ui.propositiondetails.PropositionDetailsViewModel
import nl.ns.framework.analytics.AnalyticsTracker
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val productsModule =
    module {
        // factory builds a new view model on each request; the first three dependencies are
        // inferred from the constructor's parameter types.
        factory { ProductsViewModel(get(), get(), get(), get<AnalyticsTracker>()) }
        factory {
            // Every argument is resolved by its explicit type, so a String, a PropositionId and a
            // SkeletonLoadingSize must all be resolvable when this view model is requested.
            PropositionDetailsViewModel(
                get<PropositionId>(),
                get<String>(),
                get<SkeletonLoadingSize>(),
                get<ProductsNavigator>(),
            )
        }
        // The activity is taken from the parameters given at lookup, so each request must pass an
        // AppCompatActivity or the destructuring fails.
        factory<ProductsNavigationManager> { (activity: AppCompatActivity) ->
            ProductsNavigationManagerImpl(activity)
        }
        single { ProductsNavigator() }
        // One settings instance is kept, backed by the key-value store registered under the
        // PRODUCTS_KEYVALUESTORE qualifier.
        single<GetProductsUiSettings> {
            GetProductsUiSettingsImpl(
                keyValueStore = get(named("PRODUCTS_KEYVALUESTORE")),
            )
        }
        factory<GetPropositions> { GetPropositionsImpl(service = get()) }
        factory<ProductsApiService> {
            // The second dependency is the OkHttp client bound under the okhttp-client-ns name; a
            // new service is created on each request.
            createProductsApiService(get(), get(named("okhttp-client-ns")))
        }
    }

/**
 * Provide the Products Koin [module] to enable the following dependencies:
 * - [ProductsViewModel]
 * - [PropositionDetailsViewModel]
 * - [ProductsNavigator]
 * - [ProductsNavigationManager]
 * - [GetProductsUiSettings]
 * - [GetPropositions]
 * - [ProductsApiService]
 */
val productsFeatureModule get() = productsModule
