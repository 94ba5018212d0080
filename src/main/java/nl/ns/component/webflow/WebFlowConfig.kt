package nl.ns.component.webflow

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * [showBottomNavigation] if true a bottom navigation bar is showed in the WebFlow. Default: false
 * [useConsumerAuthorization] if true the [Header.AUTHORIZATION] is added to the header with the
 *   current value of consumer authorization
 * [useBusinessAuthorization] if true the [Header.BUSINESS_AUTHORIZATION] is added to the header
 * with the current value of business authorization
 * [customUrlInterceptors] List of [CustomUrlInterceptor] to intercept the url
 */
@Keep
@Serializable
data class WebFlowConfig(
    val showBottomNavigation: Boolean = false,
    val useConsumerAuthorization: Boolean = false,
    val useBusinessAuthorization: Boolean = false,
    val customUrlInterceptors: List<CustomUrlInterceptor> = emptyList(),
    /**
     * Optional parameter for domains that support Single-Page Applications (SPAs).
     */
    val SPAWildCardDomains: List<String>? = null,
    /**
     * Whether redirects are followed within the WebFlow. Default: `false`.
     */
    val followRedirects: Boolean = false,
)
