/*
 * Holds the options for a web flow screen, with defaults that leave every feature off except
 * algorithmic dark mode.
 */
package nl.ns.component.navigation.arguments.webflow

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
public data class WebFlowConfig(
    val showBottomNavigation: Boolean = false,
    val useConsumerAuthorization: Boolean = false,
    val useBusinessAuthorization: Boolean = false,
    val customUrlInterceptors: List<CustomUrlInterceptor> = emptyList(),
    val spaWildCardDomains: List<String>? = null,
    val followRedirects: Boolean = false,
    val allowedPermissions: List<WebViewPermission> = emptyList(),
    val useAnalytics: Boolean = false,
    val useAlgorithmicDarkMode: Boolean = true,
    val ecsOriginatorHeaderEnabled: Boolean = false,
)
