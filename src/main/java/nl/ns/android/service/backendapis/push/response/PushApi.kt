package nl.ns.android.service.backendapis.push.response

import nl.ns.framework.network.environment.Environment

/**
 * Object to cope with environment specific urls.
 */
internal object PushApi {

    /**
     * Used only when the environment is Production; Dynamic environments derive their url instead.
     */
    private const val PROD_URL: String = "https://push.mobilelab.example"

    private const val ACC_URL: String = "https://push-acc.mobilelab.example"

    /**
     * Determine base url for current environment.
     */
    fun getBaseUrl(environment: Environment) = when (environment) {
        // The when is exhaustive over Environment, so a new environment type will not compile
        // until it is mapped here.
        Environment.Production -> PROD_URL
        Environment.Acceptance -> ACC_URL
        is Environment.Dynamic -> environment.apiBaseUrl("/push/")
    }
}
