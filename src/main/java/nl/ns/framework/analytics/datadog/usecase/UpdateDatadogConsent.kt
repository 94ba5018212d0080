package nl.ns.framework.analytics.datadog.usecase

/**
 * Update the Datadog consent status by reading
 * from the [nl.ns.framework.cookieconsent.CookieConsentManager]
 */
fun interface UpdateDatadogConsent {
    /**
     * Use case invoke function
     */
    operator fun invoke()
}
