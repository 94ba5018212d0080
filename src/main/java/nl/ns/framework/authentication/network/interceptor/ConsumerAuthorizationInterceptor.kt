package nl.ns.framework.authentication.network.interceptor

/**
 * Interceptor to perform the consumer network call
 */
internal class ConsumerAuthorizationInterceptor(
    consumerAuthorizationUtil: ConsumerAuthorizationUtil,
    consumerRefreshTokenIfExpired: ConsumerRefreshTokenIfExpired,
) : AuthorizationInterceptor(
    authorizationUtil = consumerAuthorizationUtil,
    refreshTokenIfExpired = consumerRefreshTokenIfExpired,
)
