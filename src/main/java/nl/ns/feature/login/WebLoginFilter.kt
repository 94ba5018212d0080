package nl.ns.feature.login

/**
 * Restricts which account type is offered on the login screen.
 */
enum class WebLoginFilter {

    /**
     * Only business accounts.
     */
    ONLY_BUSINESS,

    /**
     * Only consumer accounts.
     */
    ONLY_CONSUMER
}
