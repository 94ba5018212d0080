/*
 * Registers the web flow's Koin bindings: a view model combining caller-supplied parameters with
 * injected token services, and factories for the handler and analytics bridge.
 */
package nl.ns.component.webflow.di

import nl.ns.component.webflow.WebFlowConfig
import nl.ns.component.webflow.WebFlowHandler
import nl.ns.component.webflow.WebFlowHandlerImpl
import nl.ns.component.webflow.WebFlowType
import nl.ns.component.webflow.WebFlowViewModel
import nl.ns.component.webflow.analytics.GA4JavascriptInterface
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val webFlowComponentModule = module {
    // Callers must supply url, type and config in this order as parameters.
    viewModel { (url: String, type: WebFlowType, config: WebFlowConfig) ->
        WebFlowViewModel(
            url = url,
            webFlowType = type,
            webFlowConfig = config,
            getConsumerTokens = get(),
            getBusinessTokens = get(),
            tokenManager = get(),
        )
    }

    factory<WebFlowHandler> {
        WebFlowHandlerImpl()
    }

    // Each request builds a new bridge.
    factory { GA4JavascriptInterface(analyticsTracker = get()) }
}
