/*
 * Registers the web flow feature's Koin bindings. The navigation manager and deeplink resolver are
 * built from an activity or context that the caller passes in. The view model is built from a URL,
 * type and config given at resolve time, and one analytics storage builder is shared by all.
 * Callers must supply these factory parameters, for example with parametersOf, when resolving.
 */
package nl.ns.feature.webflow.di

import android.content.Context
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig
import nl.ns.component.navigation.arguments.webflow.WebFlowType
import nl.ns.component.navigation.deeplink.WebFlowDeeplinkIntentResolver
import nl.ns.component.navigation.manager.WebFlowNavigationManager
import nl.ns.feature.webflow.WebFlowViewModel
import nl.ns.feature.webflow.navigation.WebFlowDeeplinkIntentResolverImpl
import nl.ns.feature.webflow.navigation.WebFlowNavigationManagerImpl
import nl.ns.feature.webflow.utils.AnalyticsContextsSessionStorageBuilder
import org.koin.dsl.module

val webFlowFeatureModule = module {
    factory<WebFlowNavigationManager> { (componentActivity: ComponentActivity) ->
        WebFlowNavigationManagerImpl(componentActivity)
    }

    factory<WebFlowDeeplinkIntentResolver> { (context: Context) ->
        WebFlowDeeplinkIntentResolverImpl(context)
    }

    // Gives a new view model on every resolve, and the three parameters must be passed in this
    // order. The token and analytics dependencies are resolved from the graph.
    factory { (url: String, type: WebFlowType, config: WebFlowConfig) ->
        WebFlowViewModel(
            url = url,
            webFlowType = type,
            webFlowConfig = config,
            getConsumerTokens = get(),
            getBusinessTokens = get(),
            tokenManager = get(),
            analyticsContextsSessionStorageBuilder = get()
        )
    }

    // Created once and reused, with its three constructor arguments resolved by type from the
    // graph.
    single { AnalyticsContextsSessionStorageBuilder(get(), get(), get()) }
}
