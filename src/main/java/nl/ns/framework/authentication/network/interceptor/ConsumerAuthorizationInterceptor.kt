package nl.ns.framework.authentication.network.interceptor

/**
 * Interceptor to perform the consumer network call
 */
class ConsumerAuthorizationInterceptor(
    consumerAuthorizationUtil: ConsumerAuthorizationUtil,
    consumerRefreshTokenIfExpired: ConsumerRefreshTokenIfExpired,
) : AuthorizationInterceptor(
    authorizationUtil = consumerAuthorizationUtil,
    refreshTokenIfExpired = consumerRefreshTokenIfExpired,
)
