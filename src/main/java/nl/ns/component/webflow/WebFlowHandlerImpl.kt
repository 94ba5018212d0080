/*
 * Opens a URL in WebFlowActivity, either as a modal or a push flow, by building its intent and
 * starting it from the caller's context. Both entry points first convert this package's
 * WebFlowConfig into the navigation argument type. Each URL interceptor is wrapped in an adapter
 * that forwards calls to it.
 */
package nl.ns.component.webflow

import android.content.Context
import nl.ns.feature.webflow.WebFlowActivity
import nl.ns.component.navigation.arguments.webflow.CustomUrlInterceptor as WebFlowUrlInterceptor
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig as WebFlowArguments
import nl.ns.component.navigation.arguments.webflow.WebFlowType as WebFlowArgumentsType

class WebFlowHandlerImpl : WebFlowHandler {
    override fun handleModal(context: Context, url: String, webFlowConfig: WebFlowConfig) {
        val intent = WebFlowActivity.getIntent(
            context = context,
            url = url,
            webFlowType = WebFlowArgumentsType.MODAL,
            webFlowConfig = webFlowConfig.toArguments(),
        )
        context.startActivity(intent)
    }

    override fun handlePush(context: Context, url: String, webFlowConfig: WebFlowConfig) {
        val intent = WebFlowActivity.getIntent(
            context = context,
            url = url,
            webFlowType = WebFlowArgumentsType.PUSH,
            webFlowConfig = webFlowConfig.toArguments(),
        )
        context.startActivity(intent)
    }

    /**
     * Fields are copied one to one, so a null SPAWildCardDomains stays null. Interceptors are
     * wrapped rather than rebuilt, so the activity's calls reach the caller's own interceptor
     * instances.
     */
    private fun WebFlowConfig.toArguments() = WebFlowArguments(
        showBottomNavigation = showBottomNavigation,
        useConsumerAuthorization = useConsumerAuthorization,
        useBusinessAuthorization = useBusinessAuthorization,
        customUrlInterceptors = customUrlInterceptors.map(::UrlInterceptorArgument),
        spaWildCardDomains = SPAWildCardDomains,
        followRedirects = followRedirects,
    )

    /**
     * Adapter to the navigation interceptor type, returning whatever the wrapped interceptor
     * returns for each URL.
     */
    private class UrlInterceptorArgument(val interceptor: CustomUrlInterceptor) : WebFlowUrlInterceptor {
        override fun onIntercept(url: String): String = interceptor.onIntercept(url)
    }
}
