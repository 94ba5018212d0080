/*
 * Helpers that attach the consumer bearer token from TokenManager to outgoing OkHttp requests; the
 * header builder must suspend because it calls the token formatter.
 */
package nl.ns.lib.authentication.data.network.interceptor

import nl.ns.framework.authentication.TokenManager
import okhttp3.Request

private const val AUTH_HEADER_NAME = "Authorization"
private const val AUTH_HEADER_PREFIX = "Bearer "
private const val AUTH_TYPE_NS_HEADER = "x-ns-authtype"
private const val AUTH_TYPE_NS_CONSUMER = "CONSUMER"

/**
 * Adds both headers only when a consumer token exists, and otherwise returns the builder
 * unchanged, so callers can chain it unconditionally; addHeader appends, so a second call
 * duplicates the headers.
 */
internal suspend fun Request.Builder.addConsumerTokenHeaderIfApplicable(tokenManager: TokenManager): Request.Builder {
	if (tokenManager.hasConsumerToken()) {
		this.addHeader(AUTH_HEADER_NAME, tokenManager.getConsumerTokenHeaderValue())
		this.addHeader(AUTH_TYPE_NS_HEADER, AUTH_TYPE_NS_CONSUMER)
	}
	return this
}

/**
 * Prefixes the token, so a token abc becomes "Bearer abc".
 */
internal suspend fun TokenManager.getConsumerTokenHeaderValue(): String {
	return AUTH_HEADER_PREFIX + getConsumerToken()
}
