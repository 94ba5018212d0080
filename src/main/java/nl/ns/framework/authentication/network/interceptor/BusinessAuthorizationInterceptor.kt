package nl.ns.framework.authentication.network.interceptor

/**
 * Interceptor to perform the business network call.
 */
internal class BusinessAuthorizationInterceptor(
    businessAuthorizationUtil: BusinessAuthorizationUtil,
    businessRefreshTokenIfExpired: BusinessRefreshTokenIfExpired,
) : AuthorizationInterceptor(
    authorizationUtil = businessAuthorizationUtil,
    refreshTokenIfExpired = businessRefreshTokenIfExpired,
)
