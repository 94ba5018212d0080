// Stand-in for the identity provider (sign-in), not its code: one stand-in account per sign-in flow.
package backend

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/** The stand-in accounts: one for the consumer sign-in, one for the business sign-in. */
internal enum class Account { CONSUMER, BUSINESS }

/**
 * Serves under `/oauth2/` the paths that the app's sign-in configs give a dynamic environment: the consumer flow
 * (`authorize-consumer`, `token-consumer`, and `consumer/token`, `consumer/revoke`) and the business flows (`authorize-business`,
 * `authorize-nsgo`, `authorize-business-cdc-pilot`, `cdc/authorize`; `token-business`, `token-business-cdc`, `token`,
 * `cdc/token`; `revoke`, `cdc/revoke`). An authorization (PKCE, S256) asks for no password: it goes back to its
 * redirect_uri with a one-time code for the flow's account and the request's state. A token request takes that code
 * with the same redirect_uri and the code_verifier of the challenge, or a refresh token, and answers new tokens; any
 * other grant is an invalid_grant. A revoked refresh token and the access tokens issued with it stop working.
 */
internal object Identity {
    private const val EXPIRES_IN = 3600

    /** An authorization's one-time code: whom it signs in, where it goes back to, and the PKCE challenge. */
    private class Grant(val account: Account, val redirectUri: String, val challenge: String)

    private val codes = ConcurrentHashMap<String, Grant>()

    /** Access tokens issued in this run, and the account each was issued to. */
    private val tokens = ConcurrentHashMap<String, Account>()

    /** Refresh tokens in force, each with its account and the access token issued with it. */
    private val refreshTokens = ConcurrentHashMap<String, Pair<Account, String>>()
    private val random = SecureRandom()

    /** The account whose access token the request carries, or null when it carries none that was issued. */
    fun account(exchange: HttpExchange): Account? =
        exchange.requestHeaders.getFirst("Authorization")?.substringAfter("Bearer ", "")?.let { tokens[it] }

    fun answer(exchange: HttpExchange, path: String, query: Map<String, String>): Answer {
        val account = if ("consumer" in path) Account.CONSUMER else Account.BUSINESS
        val endpoint = path.substringAfterLast('/')
        return when {
            endpoint.startsWith("authorize") && exchange.requestMethod == "GET" -> authorize(account, query)
            exchange.requestMethod != "POST" -> Answer(405, oauthError("invalid_request", "Use POST"))
            endpoint.startsWith("token") -> token(account, form(exchange))
            endpoint == "revoke" -> revoke(form(exchange))
            else -> Answer(404, errors("NOT_FOUND", "Nothing is served at $path"))
        }
    }

    private fun authorize(account: Account, query: Map<String, String>): Answer {
        // client_id and scope are never read, although RFC 6749 makes client_id required on an
        // authorization request; any caller gets a code for the flow's account.
        val redirect = query["redirect_uri"] ?: return Answer(400, oauthError("invalid_request", "redirect_uri is missing"))
        val challenge = query["code_challenge"]
        val error = when {
            query["response_type"] != "code" -> "unsupported_response_type"
            // Only S256 is accepted. RFC 7636 also defines the plain method, and this stub answers
            // a request using it with an invalid_request redirect.
            challenge.isNullOrEmpty() || query["code_challenge_method"] != "S256" -> "invalid_request"
            else -> null
        }
        val back = if (error != null) {
            "error=$error"
        } else {
            "code=" + newToken().also { codes[it] = Grant(account, redirect, challenge!!) }
        }
        val state = query["state"]?.let { "&state=" + URLEncoder.encode(it, Charsets.UTF_8) }.orEmpty()
        return Answer(302, obj(), location = redirect + (if ('?' in redirect) "&" else "?") + back + state)
    }

    private fun token(account: Account, form: Map<String, String>): Answer = when (form["grant_type"]) {
        "authorization_code" -> {
            // A code is used once, whether the exchange succeeds or not.
            val grant = form["code"]?.let { codes.remove(it) }
            when {
                grant == null || grant.account != account -> invalidGrant("The code is unknown or was used")
                grant.redirectUri != form["redirect_uri"] -> invalidGrant("The redirect_uri differs from the authorization's")
                challenge(form["code_verifier"].orEmpty()) != grant.challenge -> invalidGrant("The code_verifier does not match")
                else -> issue(account)
            }
        }
        "refresh_token" -> {
            val held = form["refresh_token"]?.let { refreshTokens[it] }
            if (held == null || held.first != account) {
                invalidGrant("The refresh token is unknown or was revoked")
            } else {
                refreshTokens.remove(form["refresh_token"])
                tokens.remove(held.second)
                issue(account)
            }
        }
        else -> Answer(400, oauthError("unsupported_grant_type", "grant_type ${form["grant_type"]} is not served"))
    }

    private fun revoke(form: Map<String, String>): Answer {
        form["token"]?.let { refreshTokens.remove(it) }?.let { tokens.remove(it.second) }
        tokens.remove(form["token"])
        return Answer(200, obj())
    }

    private fun issue(account: Account): Answer {
        val access = newToken().also { tokens[it] = account }
        val refresh = newToken().also { refreshTokens[it] = account to access }
        // The scope is always openid whatever was asked for, and no id_token is returned. An
        // OpenID Connect token response for the authorization code flow carries an id_token.
        return Answer(200, obj(
            "access_token" to access, "refresh_token" to refresh, "expires_in" to EXPIRES_IN,
            "token_type" to "Bearer", "scope" to "openid",
        ))
    }

    /** The S256 challenge of a PKCE verifier: its SHA-256, base64url-encoded without padding. */
    private fun challenge(verifier: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

    private fun newToken(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also { random.nextBytes(it) })

    private fun invalidGrant(description: String) = Answer(400, oauthError("invalid_grant", description))

    private fun oauthError(error: String, description: String) = obj("error" to error, "error_description" to description)

    /** The fields of a form-encoded request body. */
    private fun form(exchange: HttpExchange): Map<String, String> =
        exchange.requestBody.reader().readText().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8) }
}
